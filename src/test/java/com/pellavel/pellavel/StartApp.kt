/*
 * start first reads StubServer.baseUrl and prints it, then builds each launcher activity through
 * setup(), which takes it to the resumed state, and hands it to show. show lets the main looper
 * settle, draws the decor view into a bitmap, saves it, and prints the texts that texts finds.
 * texts walks the View tree depth-first; at a Compose host it switches to that host's semantics
 * tree.
 */
package com.pellavel.pellavel

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.support.StubServer
import com.pellavel.pellavel.ui.languageSelection.LanguageSelectionActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (not a test; the build's test run leaves it out): starts the backend stand-in, then each
 * launcher entry of the manifest under Robolectric, writing a PNG of the screen it shows under target/screens and
 * printing its texts.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        println("backend stand-in: ${StubServer.baseUrl}")
        show("MainActivity", Robolectric.buildActivity(MainActivity::class.java).setup().get())
        show("LanguageSelectionActivity", Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get())
    }

    private fun show(name: String, activity: Activity) {
        // Twenty rounds of idling with a 50 ms sleep each give startup work at least about a
        // second of real time before drawing.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name: ${file.path}")
        texts(root).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        // An invisible view is skipped with its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // A Compose host holds no TextViews, so its texts come from the unmerged semantics tree,
        // where each node reports only its own text.
        view is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}
