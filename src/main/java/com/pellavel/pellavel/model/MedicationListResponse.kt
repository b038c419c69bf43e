/*
 * Holds the medication-list reply that Gson fills from JSON by each @SerializedName key: date
 * strings, dosage entries, banner and nasal-guard details, and reminder alert status.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and keys missing
 * from the JSON keep these empty lists and default objects.
 */
data class MedicationListResponse(

    @SerializedName("dates")
    var dates: ArrayList<String> = ArrayList(),
    @SerializedName("current_date")
    var currentDate: String? = null,

    @SerializedName("dosages")
    var dosages: ArrayList<Dosages> = ArrayList(),
    @SerializedName("dosage_icon")
    var dosageIcon: String? = null,
    @SerializedName("show_banner")
    var showBanner: Boolean? = null,
    @SerializedName("banner")
    var banner: Banner? = Banner(),
    @SerializedName("using_nasalguard")
    var usingNasalguard: Boolean? = null,
    @SerializedName("nasalguard_usage")
    var nasalguardUsage: NasalguardUsage? = NasalguardUsage(),
    @SerializedName("medication_reminder_alert_status")
    var medicationReminderAlertStatus: Boolean? = null


)
