/*
 * Wraps a counter in Compose state so writing cnt recomposes its readers.
 */
package com.renronor.PellaVel.bottomBar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ClickCount(cnt:Int) {

    var cnt: Int by mutableStateOf(cnt)

}
