/*
 * Draws a 70 dp bar: a Canvas paints the cutout background, and a Row spaces the tabs around it.
 * The tab array lives in screenList state. Each tab gets a remembered BottomBarTabClickAction that
 * receives the index, the navigate callback, a holder for the tab, the click counter, the tabs and
 * screenList. updateSelectBar is the helper that flips the selected flags and republishes the
 * array so the bar redraws.
 */
package com.renronor.PellaVel.bottomBar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref

/**
 * The bottom bar of the Compose graph: one entry per tab, the floating one as a round button in
 * the bar's cutout. The selected tab is drawn in the app's green.
 */
@Composable
fun BottomBar(tabs: Array<BottomBarTab>, currentRoute: String, navigateToRoute: (String) -> Unit) {
    val screenList = remember { mutableStateOf(tabs) }
    // The counter is seeded with the 1-based position of the current route, so a match at index 2
    // gives 3. indexOfFirst returns -1 when no tab matches, which gives 0.
    val clk = remember { ClickCount(tabs.indexOfFirst { it.route == currentRoute } + 1) }
    Box(modifier = Modifier.fillMaxWidth().height(70.dp)) {
        Canvas(modifier = Modifier.matchParentSize(), onDraw = BottomBarCutoutDrawer(34.dp))
        Row(
            modifier = Modifier.fillMaxWidth().height(70.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            screenList.value.forEachIndexed { index, tab ->
                val item = remember(index) { Ref.ObjectRef<BottomBarTab>().apply { element = tabs[index] } }
                // Keyed on index, so the same click object is reused across recompositions instead
                // of being rebuilt each time.
                val onClick = remember(index) { BottomBarTabClickAction(index, navigateToRoute, item, clk, tabs, screenList) }
                val color = if (tab.selected) Color(0xFF23BB00) else Color(0xFF7A7A7A)
                if (tab.floating) {
                    // Lifting the 56 dp circle by 20 dp makes it sit in the cutout above the bar.
                    // The floating tab ignores color and is always green.
                    Box(
                        modifier = Modifier
                            .offset(y = (-20).dp)
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(Color(0xFF23BB00))
                            .clickable(onClick = onClick),
                        contentAlignment = Alignment.Center
                    ) {
                        // The floating button has no text, so the title serves as its content
                        // description. Regular tabs pass null because their Text already shows the
                        // title.
                        Icon(painterResource(tab.icon), contentDescription = tab.title, tint = Color.White)
                    }
                } else {
                    Column(
                        modifier = Modifier.clickable(onClick = onClick),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(painterResource(tab.icon), contentDescription = null, tint = color, modifier = Modifier.size(24.dp))
                        Text(tab.title, color = color, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

/**
 * Marks the tab at tabIndex as the selected one and hands the bar a new array, so it redraws.
 */
fun updateSelectBar(tabs: Array<BottomBarTab>, screenList: MutableState<Array<BottomBarTab>>, tabIndex: Int) {
    // The flags are mutated in place. With 3 tabs and tabIndex 1, they become false, true, false.
    tabs.forEachIndexed { index, tab -> tab.selected = index == tabIndex }
    // A new array reference is needed. Arrays compare by reference, so assigning the same array
    // back would not count as a state change. The copy is shallow and shares the tab objects.
    screenList.value = tabs.copyOf()
}
