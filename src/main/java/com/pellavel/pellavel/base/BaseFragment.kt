/*
 * Gives fragments the same state handling as the base activity. From onCreate it collects a
 * non-null state flow, toggles the shared Loader, and hands forced logout to the host activity.
 * Error messages are not shown here.
 */
package com.pellavel.pellavel.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pellavel.pellavel.ui.Loader
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseFragment : Fragment() {

    abstract fun setErrorListLiveData(): SharedFlow<BaseState>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLoader(this)
    }

    private fun initLoader(context: BaseFragment) {

        setErrorListLiveData().onEach {
            showLoader(it.showLoader, context)
            // This works only when the host extends BaseActivity; otherwise the as? cast gives
            // null and nothing happens.
            if (it.forceLogout) {
                (activity as? BaseActivity)?.forceLogOut()
            }
        }.launchIn(lifecycleScope)
    }

    private fun showLoader(flag: Boolean, context: BaseFragment) {

        if (flag) {
            Loader.show(context = context.requireContext())
        } else {
            Loader.hide()
        }
    }

}
