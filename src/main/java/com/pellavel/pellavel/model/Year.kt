/*
 * Holds two integer lists that Gson fills from the pollen_count and diary_logs JSON keys.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Year(
    @SerializedName("pollen_count") var pollenCount: ArrayList<Int> = arrayListOf(),
    @SerializedName("diary_logs") var diaryLogs: ArrayList<Int> = arrayListOf()
)
