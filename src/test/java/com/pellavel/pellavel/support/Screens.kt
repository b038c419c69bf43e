package com.pellavel.pellavel.support

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the main looper, moving its clock on by [stepMillis] at a time, until [condition] holds (20 s at most). */
fun waitFor(stepMillis: Long = 50, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        Thread.sleep(10)
    }
}

/** The newest showing dialog with this view: the loader's dialog comes and goes in between. */
fun dialogWith(id: Int): Dialog {
    waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
    return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
}

/** Clicks the clickable view around the text shown in this view tree. */
fun clickText(root: View, text: String) {
    waitFor { find(root, text) != null }
    var view: View = find(root, text)!!
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.tap()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps this view as a user would: it fails unless the view shows, with a size. */
fun View.tap(): Boolean {
    runCatching { waitFor { isShown && width > 0 && height > 0 } }
        .onFailure { error("${if (id == View.NO_ID) this else resources.getResourceEntryName(id)} is not shown or has no size") }
    return performClick()
}

fun find(view: View, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}
