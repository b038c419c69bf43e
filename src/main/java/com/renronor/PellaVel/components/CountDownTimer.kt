/*
 * Shows a mm:ss countdown that ticks each second and calls onTimerFinished at zero. Each decrement
 * changes the LaunchedEffect key, which restarts the effect, so the countdown runs as a chain of
 * one-second effects.
 */
package com.renronor.PellaVel.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

@Composable
fun CountdownTimer(totalDuration : Long,  onTimerFinished : () -> Unit){
    // remember has no key, so a changed totalDuration is ignored after the first composition.
    var timeLeft by remember {
        mutableStateOf(totalDuration)
    }
    LaunchedEffect(key1 = timeLeft){
      if(timeLeft <=0) {
          onTimerFinished()
      }else{
          delay(1000L)
          timeLeft -= 1L
      }
    }

    // For 125 seconds this gives 02:05; minutes are not capped at 59.
    val timerText = String.format(
        "%02d:%02d",
        TimeUnit.SECONDS.toMinutes(timeLeft),
        timeLeft % 60
    )

    Text(text = timerText, modifier = Modifier.padding(10.dp), style = MaterialTheme.typography.h6)
}
