/*
 * Allergen record with snake_case property names, no serialized-name annotations and non-null
 * defaults.
 */
package com.renronor.PellaVel.modal

data class AllergensList(
        var id: String = "",
        var allergen_name: String = "",
        var icon: String = "",
        var selected_icon: String = "",
        var is_selected: Int = 0,
        ) {}
