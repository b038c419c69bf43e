/*
 * Renders a Compose screen that shows only the text "Diary" inside a column, taking a navigation
 * controller and activity.
 */
package com.renronor.PellaVel.diary

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun DiaryScreen(navController: NavHostController, context: Activity){
    Column {
        Text(text = "Diary")
    }
}
