/*
 * Saves the chosen delete-account reason in a shared reference cell, then tells the adapter held
 * in another cell to refresh for that reason.
 */
package com.pellavel.pellavel.ui.profile_details

import kotlin.jvm.internal.Ref

class DeleteAccountReasonListener(
    private val selectedString: Ref.ObjectRef<String>,
    private val deleteAccountCheckBoxAdapter: Ref.ObjectRef<DeleteAccountCheckBoxAdapter>
) : OnDeleteAccountClickListener {

    override fun onCheckBoxClick(reason: String) {
        selectedString.element = reason
        deleteAccountCheckBoxAdapter.element.updateLinks(reason)
    }
}
