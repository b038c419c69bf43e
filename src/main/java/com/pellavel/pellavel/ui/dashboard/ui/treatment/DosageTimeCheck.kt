/*
 * Returns true only when the dosage time is exactly "00:00"; any other spelling gives false.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

object DosageTimeCheck : (String) -> Boolean {
    override fun invoke(dosageTime: String) = dosageTime == "00:00"

}
