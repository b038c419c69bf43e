/*
 * Gson maps today's pollen summary onto this class: an integer count, status and dominant-pollen
 * strings, and text and background colour strings, each null when the response omits it.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class TodayPollen(

        @field:SerializedName("pollen_count")
        var pollenCount: Int? = null,
        @field:SerializedName("pollen_status")
        var pollenStatus: String? = null,
        @field:SerializedName("pollen_dominant")
        var pollenDominant: String? = null,
        @field:SerializedName("text_color")
        var textColor: String? = null,
        @field:SerializedName("background_color")
        var backgroundColor: String? = null
)
