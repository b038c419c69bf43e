/*
 * Packages an allergen deletion as a no-argument callback that forwards the allergen's token and
 * ids to the modal held in a shared reference.
 */
package com.renronor.PellaVel.allergens

import android.app.Activity
import com.renronor.PellaVel.allergens.modal.AllergenDetails
import kotlin.jvm.internal.Ref

class DeleteAllergenAction(
    private val allergensModal: Ref.ObjectRef<AllergensModal>,
    private val context: Activity,
    private val allergenInfoModal: AllergenDetails,
) : Function0<Unit> {
    override fun invoke() {
        // The reference's element is read only when invoked, so whichever modal it holds at that
        // moment performs the deletion.
        allergensModal.element.deleteAllergens(
            context,
            allergenInfoModal.userToken,
            allergenInfoModal.profileId.toString(),
            allergenInfoModal.id.toString()
        )
    }
}
