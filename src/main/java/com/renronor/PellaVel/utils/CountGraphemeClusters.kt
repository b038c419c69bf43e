/*
 * Counts user-perceived characters by stepping an ICU character break iterator over the text in
 * the default locale, so an empty string gives zero.
 */
@file:JvmName("CountGraphemeClustersKt")

package com.renronor.PellaVel.utils

import android.icu.text.BreakIterator
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.N)
fun countGraphemeClusters(text: String): Int {
    val breakIterator = BreakIterator.getCharacterInstance(Locale.getDefault())
    breakIterator.setText(text)
    var count = 0
    while (breakIterator.next() != BreakIterator.DONE) {
        count++
    }
    return count
}
