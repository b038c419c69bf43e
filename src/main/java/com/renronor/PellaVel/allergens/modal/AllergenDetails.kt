/*
 * Holds one allergen's values as a Java Serializable object, so an instance can be passed whole.
 */
package com.renronor.PellaVel.allergens.modal

import java.io.Serializable

/**
 * Only id and profileId may be null; every String field must be non-null.
 */
data class AllergenDetails(
    val id: Int?,
    val allergenName: String,
    val icon: String,
    val selectedIcon: String,
    var type: String,
    var createdBy: String,
    var allergenType: String,
    var colorCode: String,
    var userToken: String,
    var profileId: Int?

) : Serializable
