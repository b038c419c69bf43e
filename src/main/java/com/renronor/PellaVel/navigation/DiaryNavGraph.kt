/*
 * Registers the diary tab on the graph builder: the route taken from BottomBarTab.DIARY shows
 * DiaryScreen, which gets the shared nav controller and hosting activity.
 */
package com.renronor.PellaVel.navigation

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.renronor.PellaVel.bottomBar.BottomBarTab
import com.renronor.PellaVel.diary.DiaryScreen

const val DIARY_GRAPH = "diaryscreen"

fun NavGraphBuilder.addDiaryGraph(context: Activity,navController: NavHostController) {
    composable(BottomBarTab.DIARY.route) {
        DiaryScreen(navController,context)
    }
}
