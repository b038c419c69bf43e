/*
 * Gson maps a paged notifications reply into this: grouped notification lists, date strings and an
 * optional total page count.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class NotificationsListResponse (
    @SerializedName("list")
    var list: ArrayList<ArrayList<Notification>> = ArrayList(),
    @SerializedName("dates")
    var dates: ArrayList<String> = arrayListOf(""),
    @SerializedName("total_page")
    var totalPage: Int? = null,
)
