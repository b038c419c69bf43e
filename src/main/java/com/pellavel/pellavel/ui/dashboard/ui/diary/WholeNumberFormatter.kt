/*
 * Chart value formatter that shows labels as integers, truncating toward zero: 3.9 becomes 3 and
 * -2.7 becomes -2.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary

import com.github.mikephil.charting.formatter.ValueFormatter

class WholeNumberFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}
