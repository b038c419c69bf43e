/*
 * Holds the diary list payload that Gson parses, with each JSON key bound through @SerializedName.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class DiaryListResponse (

    @SerializedName("dates") var dates : ArrayList<String> = arrayListOf(),

    @SerializedName("current_date") var currentDate : String? = null,

    @SerializedName("diary_logs") var diaryLogs : ArrayList<DiaryLogs> = arrayListOf(),

    @SerializedName("todays_allergen") var todaysAllergen : TodaysAllergen? = TodaysAllergen(),

    @SerializedName("pollen_levels") var pollenLevels : PollenLevels? = PollenLevels(),

    @SerializedName("show_banner") var showBanner : Boolean? = null,
    @SerializedName("banner") var banner : Banner? = Banner()
)
