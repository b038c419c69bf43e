package com.renronor.PellaVel.treatment

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Treatment destination: shows only a title inside a column, like the diary screen.
 */
@Composable
fun TreatmentScreen(navController: NavHostController, context: Activity) {
    Column {
        Text(text = "Treatment")
    }
}
