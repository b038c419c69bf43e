/*
 * Confirms a season choice by passing the held seasonsList to updateSeason and then calling
 * onDismiss.
 */
package com.renronor.PellaVel.allergens

import com.renronor.PellaVel.modal.Seasons

class ConfirmSeasons(
    private val updateSeason:(List<Seasons>) -> Unit,
    private val seasonsList: List<com.renronor.PellaVel.modal.Seasons>,
    private val onDismiss:() -> Unit
): Function0<Unit> {
    override fun invoke() {
        updateSeason(seasonsList)
        onDismiss()
    }
}
