package com.renronor.PellaVel.bottomBar

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * A LambdaExpression style class ([BottomBarTabClickAction]) invoked when the user
 * clicks a different bottom bar tab. Just like [BottomBarEmptyAction1] and
 * [BottomBarEmptyAction2] this will then be used as a callback for our
 * BottomAppBar Composable when setting the active/clicked tab
 */
class BottomBarTabClickAction(
    private val index: Int,
    private val navigateToRoute: (String) -> Unit,
    private val item: Ref.ObjectRef<BottomBarTab>,
    private val clk: ClickCount,
    private val tabs: Array<BottomBarTab>,
    private val screenList: MutableState<Array<BottomBarTab>>
) : () -> Unit {

    /**
     * The route is read from item.element when clicked, not from tabs[index]. cnt is stored
     * one-based, so tab 0 records 1.
     */
    override fun invoke() {
        val tabIndex = index

        // 1. Update the UI state to reflect the new selected tab.
        updateSelectBar(tabs,screenList, tabIndex)

        // 2. Navigate to the new route.
        navigateToRoute(item.element.route)

        // 3. Update the ClickCount object to keep track of the last clicked tab.
        clk.cnt = tabIndex + 1
    }
}
