/*
 * Pairs today's weather with a forecast list that defaults to empty, so an absent forecast key
 * still yields an iterable list.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class WeatherDetailsResponse (
    @SerializedName("today_weather")
    var todayWeather:TodayWeather? = TodayWeather(),
    @SerializedName("forecast")
    var forecast:ArrayList<Forecast> = arrayListOf()
)
