/*
 * Gson maps a pollen details reply into today's reading, a severity scale and tree, weed and grass
 * sections; absent keys keep these default objects, but an explicit JSON null sets null.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class PollenDetailsResponse (
    @SerializedName("today_pollen")
    var todayPollen: TodayPollen? = TodayPollen(),
    @SerializedName("severity_scale")
    var severityScale: ArrayList<SeverityScale> = ArrayList(),
    @SerializedName("trees")
    var trees: Trees? = Trees(),
    @SerializedName("weeds")
    var weeds: Weeds? = Weeds(),
    @SerializedName("grasses")
    var grasses: Grasses? = Grasses()
)
