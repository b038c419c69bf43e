/*
 * Holds two top-level composable lambdas that render 20sp semibold onboarding labels inside
 * RowScope content, differing only in text and color.
 */
package com.renronor.PellaVel.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * White text, so it only reads on a dark or colored container.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(
        "Create New Account",
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold
    )
}

internal val lambda2: @Composable RowScope.() -> Unit = {
    Text(
        "Sign In",
        color = Color(0xFF23BB00),
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold
    )
}
