package com.pellavel.pellavel.support

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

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

/** Taps the first row of the list in this sheet. */
fun tapFirst(sheet: View, list: Int) {
    frame()
    sheet.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0)!!.itemView.tap()
    frame()
}

/** Drags the severity counter's handle from its first dot round the arc to the fifth dot, just left of the top. */
fun dragSeverityHandle(view: View) {
    frame()
    val (x, y, r) = Triple(view.width / 2f, view.height / 2f, view.width / 5f)
    val points = listOf(x - r to y + r, x - r to y, x - r to y - r / 2, x - r / 4 to y - r)
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0].first, points[0].second, 0))
    points.forEachIndexed { i, p -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * (i + 1), MotionEvent.ACTION_MOVE, p.first, p.second, 0)) }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - r / 4, y - r, 0))
    frame()
}

/** Today's day in the calendar drawn on the server's completed colour. */
fun completedToday(view: View): Boolean = when (view) {
    is TextView -> view.text == Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString() &&
        (view.background as? GradientDrawable)?.color?.defaultColor == Color.parseColor("#23BB00")
    is ViewGroup -> (0 until view.childCount).any { completedToday(view.getChildAt(it)) }
    else -> false
}

/** Advances the clock a frame, so that Compose in the sheets draws and takes input. */
private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
