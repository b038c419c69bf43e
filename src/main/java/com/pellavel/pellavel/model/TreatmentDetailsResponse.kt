/*
 * Describes one medication's schedule and adherence for Gson to fill from snake_case JSON keys,
 * nesting a list of dosage reminders and an intake-accuracy object.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Scalars default to null; the reminder list and accuracy object default to empty instances
 * instead.
 */
data class TreatmentDetailsResponse(

    @SerializedName("medication_id")
    var medicationId: Int? = null,
    @SerializedName("medication_type")
    var medicationType: String? = null,
    @SerializedName("medication_name")
    var medicationName: String? = null,
    @SerializedName("medication_icon")
    var medicationIcon: String? = null,
    @SerializedName("days_in_week")
    var daysInWeek: String? = null,
    @SerializedName("dosage_per_day")
    var dosagePerDay: Int? = null,
    @SerializedName("notification_status")
    var notificationStatus: Boolean? = null,
    @SerializedName("dosage_reminder")
    var dosageReminder: ArrayList<DosageReminder> = arrayListOf(),
    @SerializedName("intake_accuracy")
    var intakeAccuracy: IntakeAccuracy? = IntakeAccuracy()

)
