/*
 * Holds the dashboard response that Gson fills from JSON, each property bound to its JSON key by
 * the field-level SerializedName annotation. Nested objects carry the menu entries, user, weather
 * and banner data.
 */
package com.example.example

import com.google.gson.annotations.SerializedName
import com.pellavel.pellavel.model.Banner
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys absent from
 * the JSON keep these defaults. A key sent as JSON null still sets its property to null.
 */
data class DashboardMenu(

	@field:SerializedName("menus")
	var menus: ArrayList<Menus> = ArrayList(),

	@field:SerializedName("user_details")
	var userDetails: UserDetails? = UserDetails(),

	@field:SerializedName("weather_details")
	var weatherDetails: WeatherDetails? = WeatherDetails(),

	@field:SerializedName("unread_notifications")
	var unreadNotifications: Boolean? = null,

	@field:SerializedName("allergen_required")
	var allergenRequired: Boolean? = null,

	@field:SerializedName("medication_required")
	var medicationRequired: Boolean? = null,

	@field:SerializedName("fire_alert")
	var fireAlert: Boolean? = null,

	@field:SerializedName("is_subscription_active")
	var isSubscriptionActive: Boolean? = null,

	@field:SerializedName("is_premium")
	var isPremium: Boolean? = null,

	@field:SerializedName("product_url")
	var productUrl: String? = null,

	@field:SerializedName("show_banner")
	var showBanner: Boolean? = null,

	@field:SerializedName("banner")
	var banner: Banner? = Banner(),

	@field:SerializedName("app_version")
	var appVersion: Double? = null
)
