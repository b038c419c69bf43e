package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * The saved nasal guard schedule, with the keys medication/update-using-nasalguard takes: day
 * codes such as "Mo", and reminder times such as "08:00". Absent lists stay empty.
 */
data class NasalguardUsage(
    @SerializedName("days_in_week")
    var daysInWeek: ArrayList<String> = arrayListOf(),
    @SerializedName("dosage_per_day")
    var dosagePerDay: Int? = null,
    @SerializedName("dosage_reminder")
    var dosageReminder: ArrayList<String> = arrayListOf()
)
