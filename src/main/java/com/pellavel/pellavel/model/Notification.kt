package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * humanFormat is the server's ready-made time text. Every field is nullable with a null default.
 */
data class Notification(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("body")
    var body: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("human_format")
    var humanFormat: String? = null,
    @SerializedName("notification_type_id")
    var notificationTypeId: Int? = null,
    @SerializedName("is_active")
    var isActive: Boolean? = null
)
