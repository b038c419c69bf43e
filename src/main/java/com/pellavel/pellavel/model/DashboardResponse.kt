/*
 * Holds the dashboard payload that Gson builds from JSON, each property bound to its snake_case
 * key by @SerializedName. Every parameter has a default, so Kotlin emits a no-argument constructor
 * and any key absent from the JSON keeps its default.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class DashboardResponse(


    @SerializedName("user_details" ) var userDetails : UserDetails?     = UserDetails(),

    @SerializedName("weather_details") var weatherDetails : WeatherDetails?  = WeatherDetails(),

    @SerializedName("unread_notifications") var unreadNotifications : Boolean? = null,

    @SerializedName("allergen_required") var allergenRequired : Boolean? = null,

    @SerializedName("medication_required") var medicationRequired : Boolean? = null,

    @SerializedName("fire_alert") var fireAlert : Boolean? = null,

    @SerializedName("is_subscription_active") var isSubscriptionActive : Boolean? = null,

    @SerializedName("is_premium") var isPremium : Boolean? = null,

    @SerializedName("product_url") var productUrl : String? = null,

    @SerializedName("android_version") var androidVersion : Double? = null,

    @SerializedName("show_banner") var showBanner : Boolean? = null,

    @SerializedName("banner") var banner : Banner? = Banner(),
    @SerializedName("app_version") var appVersion : Double? = null
)
