/*
 * Groups tree pollen forecast entries with their pollen types; both lists default to empty.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Trees (

    @SerializedName("forecast" ) var forecast : ArrayList<PollenCountForecast> = arrayListOf(),
    @SerializedName("types"    ) var types    : ArrayList<Types>    = arrayListOf()

)
