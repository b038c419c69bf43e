/*
 * Gson model of one allergen; snake_case JSON keys map to nullable strings that default to null.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class Allergen (

    @SerializedName("allergen_name" ) var allergenName : String? = null,
    @SerializedName("type"          ) var type         : String? = null,
    @SerializedName("type_id"       ) var typeId       : String? = null

)
