package com.pellavel.pellavel.ui.treatment

/**
 * Return true if the given dosage time is still the default "00:00"
 */
object TreatmentDetailsActivityIsAnyDosageEntered1 : (String) -> Boolean {
    /**
     * Exact match only, so "0:00" or a padded value returns false.
     */
    override fun invoke(time: String): Boolean {
        return time == "00:00"
    }
}
