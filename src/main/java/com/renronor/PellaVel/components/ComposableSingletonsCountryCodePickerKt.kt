/*
 * Holds two composable icon lambdas as object properties, created once and shared by every caller
 * instead of being rebuilt per composition.
 */
package com.renronor.PellaVel.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Icon content lambdas shared by the country code picker.
 */
@Suppress("ClassName")
object ComposableSingletonsCountryCodePickerKt {
  // Close icon
  internal val lambda_1: @Composable () -> Unit =
      @Composable {
          // Only the close icon carries a content description; the search icon is decorative.
          Icon(Icons.Default.Close, contentDescription = "Close", modifier = Modifier)
      }

  // Search icon
  internal val lambda_2: @Composable () -> Unit =
      @Composable {

          // Tint is a fixed ARGB colour rather than the inherited content colour.
          Icon(Icons.Default.Search, contentDescription = null, tint = Color(0xFF74777F) )
      }
}
