/*
 * Builds a Material 3 light theme and applies it through one composable. The colour scheme, the
 * Roboto font family and the typography are private top-level values, built once. PellaVelTheme
 * passes them to MaterialTheme, so composables inside its content read them from MaterialTheme.
 * Roles left out of the scheme, such as tertiary or error, keep the lightColorScheme defaults.
 */
package com.renronor.PellaVel.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pellavel.pellavel.R

/**
 * The Compose screens' theme: the app's green on white, Roboto text.
 */
private val PellaVelColorScheme = lightColorScheme(
    primary = Color(0xFF23BB00),
    onPrimary = Color.White,
    secondary = Color(0xFF23BB00),
    onSecondary = Color.White,
    background = Color.White,
    onBackground = Color(0xFF292F30),
    surface = Color.White,
    onSurface = Color(0xFF292F30),
)

/**
 * Only three weights are bundled. Text that asks for another weight, such as SemiBold, is drawn
 * with the closest of these three.
 */
private val Roboto = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_medium, FontWeight.Medium),
    Font(R.font.roboto_bold, FontWeight.Bold),
)

/**
 * Only titleLarge and bodyLarge are overridden. Every other style keeps the Material 3 defaults,
 * including their default font family rather than Roboto.
 */
private val PellaVelTypography = Typography(
    titleLarge = TextStyle(fontFamily = Roboto, fontWeight = FontWeight.Bold, fontSize = 28.sp, lineHeight = 36.sp),
    bodyLarge = TextStyle(fontFamily = Roboto, fontWeight = FontWeight.Medium, fontSize = 18.sp, lineHeight = 24.sp),
)

@Composable
fun PellaVelTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = PellaVelColorScheme,
        typography = PellaVelTypography,
        content = content
    )
}
