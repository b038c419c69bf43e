/*
 * Renders a Compose screen that shows only the label "Home Detail Screen" in a column, taking a
 * navigation controller and activity.
 */
package com.renronor.PellaVel.home

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun HomeDetailScreen(navController: NavHostController, context: Activity){
    Column {
        Text(text = "Home Detail Screen")
    }
}
