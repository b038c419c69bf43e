/*
 * Groups the profile-detail sections of a Gson-parsed response: profiles, notifications and links
 * from the profileDetail package, a temperature unit string, and delete-account data.
 */
package com.pellavel.pellavel.model

import com.renronor.PellaVel.profileDetail.DeleteAccount
import com.renronor.PellaVel.profileDetail.Links
import com.renronor.PellaVel.profileDetail.Notifications
import com.google.gson.annotations.SerializedName

/**
 * Only deleteAccount has no default, so direct construction must always pass it, while the three
 * lists start empty.
 */
data class ProfileLists(

	@field:SerializedName("profiles")
	 var profiles: List<com.renronor.PellaVel.profileDetail.Profiles> = ArrayList(),

	@field:SerializedName("notifications")
	var notifications: List<Notifications?> = ArrayList(),

	@field:SerializedName("temperature_unit")
	var temperatureUnit: String? = null,

	@field:SerializedName("delete_account")
	var deleteAccount: DeleteAccount,

	@field:SerializedName("links")
	var links: List<Links?> = ArrayList()
)
