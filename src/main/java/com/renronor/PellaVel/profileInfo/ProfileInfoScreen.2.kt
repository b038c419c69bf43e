package com.renronor.PellaVel.profileInfo

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.navigation.NavHostController

import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.modal.AllergensGeneral
import com.renronor.PellaVel.modal.AllergensIndoor
import com.renronor.PellaVel.modal.ProfileData
import com.renronor.PellaVel.modal.Profiles
import com.renronor.PellaVel.modal.Seasons
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.google.gson.Gson

import kotlinx.coroutines.delay

import org.json.JSONArray
import org.json.JSONObject

fun getProfileList(profileList: MutableState<List<Profiles>>): List<Profiles> = profileList.value

private fun getShowShimmer(showShimmer: MutableState<Boolean>): Boolean = showShimmer.value

private fun setShowShimmer(showShimmer: MutableState<Boolean>, value: Boolean) {
    showShimmer.value = value
}

private fun getShowPopup(showPopup: MutableState<Boolean>): Boolean = showPopup.value

fun setShowPopup(showPopup: MutableState<Boolean>, value: Boolean) {
    showPopup.value = value
}

private fun getProfileData(profileData: MutableState<ProfileData>): ProfileData = profileData.value

private fun getSeasonList(seasonList: MutableState<List<Seasons>>): List<Seasons> = seasonList.value

private fun getGeneralList(generalAllergens: MutableState<List<AllergensGeneral>>): List<AllergensGeneral> = generalAllergens.value

private fun getIndoorList(indoorAllergens: MutableState<List<AllergensIndoor>>): List<AllergensIndoor> = indoorAllergens.value

private fun getProfileName(profileName: MutableState<String>): String = profileName.value

private fun getShowProfileNameField(showProfileNameField: MutableState<Boolean>): Boolean = showProfileNameField.value

private fun setShowProfileNameField(showProfileNameField: MutableState<Boolean>, value: Boolean) {
    showProfileNameField.value = value
}

private fun getShowProfileAge(showProfileAge: MutableState<Boolean>): Boolean = showProfileAge.value

private fun setShowProfileAge(showProfileAge: MutableState<Boolean>, value: Boolean) {
    showProfileAge.value = value
}

private fun getShowHeight(showHeight: MutableState<Boolean>): Boolean = showHeight.value

private fun setShowHeight(showHeight: MutableState<Boolean>, value: Boolean) {
    showHeight.value = value
}

private fun getShowWeight(showWeight: MutableState<Boolean>): Boolean = showWeight.value

private fun setShowWeight(showWeight: MutableState<Boolean>, value: Boolean) {
    showWeight.value = value
}

fun getColorSelected(colorSelected: MutableState<Int>): Int = colorSelected.value

fun setColorSelected(colorSelected: MutableState<Int>, value: Int) {
    colorSelected.value = value
}

private fun getShowGenderPopup(showGenderPopup: MutableState<Boolean>): Boolean = showGenderPopup.value

fun setShowGenderPopup(showGenderPopup: MutableState<Boolean>, value: Boolean) {
    showGenderPopup.value = value
}

fun getSelectedSeasonInfoText(selectedSeasonInfoText: MutableState<androidx.compose.ui.text.AnnotatedString>): androidx.compose.ui.text.AnnotatedString =
    selectedSeasonInfoText.value

fun getSelectedGeneralInfoText(selectedGeneralInfoText: MutableState<androidx.compose.ui.text.AnnotatedString>): androidx.compose.ui.text.AnnotatedString =
    selectedGeneralInfoText.value

fun getSelectedIndoorInfoText(selectedIndoorInfoText: MutableState<androidx.compose.ui.text.AnnotatedString>): androidx.compose.ui.text.AnnotatedString =
    selectedIndoorInfoText.value

fun getSelectedHeightValue(selectedHeightValue: MutableState<String>): String = selectedHeightValue.value

private fun getSelectProfileIndex(selectProfileIndex: MutableState<Int>): Int = selectProfileIndex.value

fun setSelectProfileIndex(selectProfileIndex: MutableState<Int>, value: Int) {
    selectProfileIndex.value = value
}

private fun getProfileInfo(
    getLoginViewModal: ProfileInfoModel,
    mainActivity: Activity,
    profileData: MutableState<ProfileData>,
    profileList: MutableState<List<Profiles>>,
    selectProfileIndex: MutableState<Int>
) {
    // A nonzero state marks a response that has not been handled yet. Resetting it to 0 on both
    // branches means each response is processed only once.
    if (getLoginViewModal.state != 0) {
        if (getLoginViewModal.loginResponse.error == false) {
            getLoginViewModal.state = 0
            val result: String = PellaVelCrypto.decrypt(getLoginViewModal.loginResponse.data)
            val profileDataRes = Gson().fromJson(result, ProfileData::class.java)
            // profileList is filled from the freshly stored profileData, so setProfileData has to
            // run first.
            setProfileData(profileData, profileDataRes)
            setProfileList(profileList, getProfileData(profileData).profiles)
            setSelectProfileIndex(selectProfileIndex, getProfileList(profileList).size)
        } else {
            Toast.makeText(mainActivity, " Fail", Toast.LENGTH_LONG).show()
            getLoginViewModal.state = 0
        }
    }
}

suspend fun saveProfileAllergenInfo(
    context: Activity,
    token: String,
    profileList: List<Profiles>,
    saveProfile: SaveAllergensModel,
    navController: NavHostController,
    selectedProfileIndex: Int
) {

    val listOfProfile = JSONArray()

    // The 1-based range with i - 1 visits every element. For an empty list, 1..0 is empty and the
    // loop body never runs.
    for (i in 1..profileList.size) {
        val profileI = profileList[i - 1]
        // This compares an id, not a list position. Only profiles whose id equals
        // selectedProfileIndex are sent. If none match, an empty array is still passed to
        // makeApiCall.
        if (selectedProfileIndex == profileI.id) {
            val seasons1: List<Seasons> = profileI.seasons
            val allergensGeneral1: List<AllergensGeneral> = profileI.allergensGeneral
            val allergensIndoor1: List<AllergensIndoor> = profileI.allergensIndoor

            val seasonsArray = JSONArray()
            val allergensGeneralArray = JSONArray()
            val allergensIndoorArray = JSONArray()

            for (season in seasons1.indices) {
                val st = seasons1[season].isSelected
                // Only isSelected == 1 counts as chosen. Null or any other value is skipped, and
                // so is a selected item whose id is null. Each array then holds just the chosen
                // ids, e.g. seasons [2, 4].
                if ((st != null && st == 1)) {
                    seasons1[season].id?.let { seasonsArray.put(it) }
                }
            }

            for (season in allergensGeneral1.indices) {
                val st = allergensGeneral1[season].isSelected
                if ((st != null && st == 1)) {
                    allergensGeneral1[season].id?.let { allergensGeneralArray.put(it) }
                }
            }

            for (season in allergensIndoor1.indices) {
                val st = allergensIndoor1[season].isSelected
                if ((st != null && st == 1)) {
                    allergensIndoor1[season].id?.let { allergensIndoorArray.put(it) }
                }
            }

            val profileItem = JSONObject()
            // These key names make up the payload handed to fetchSaveProfileAllergens. Renaming
            // one changes the request body.
            profileItem.put("profile_id", profileI.id)
            profileItem.put("seasons", seasonsArray)
            profileItem.put("allergens_general", allergensGeneralArray)
            profileItem.put("allergens_indoor", allergensIndoorArray)
            listOfProfile.put(profileItem)
        }
    }
    makeApiCall(saveProfile, context, token, listOfProfile, navController)
}

suspend fun makeApiCall(
    saveProfile: SaveAllergensModel,
    context: Activity,
    token: String,
    listOfProfile: JSONArray,
    navController: NavHostController
) {
    val authToken = PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")
    saveProfile.fetchSaveProfileAllergens(
        context,
        authToken.toString(),
        listOfProfile
    )
    // Give the save request time to finish before logging its result
    delay(2000)
    Log.d("saveProfile.state", saveProfile.state.toString())
    Log.d(
        "saveProfile.state",
        saveProfile.loginResponse.error.toString()
    )
}

fun updateProfileListArray(
    selectedId: Int,
    profiles: List<Profiles>,
    seasonsList: List<Seasons>,
    allergensGeneral: List<AllergensGeneral>,
    allergensIndoor: List<AllergensIndoor>,
    updateProfileList: (List<Profiles>) -> Unit
) {
    val newProfilesList: MutableList<Profiles> = mutableListOf()
    for (i in profiles.indices) {
        val profileInfo = profiles[i]
        // The matching Profiles object is changed in place, and the same instance goes into the
        // new list. Anything else holding that object sees the new allergen lists. Other profiles
        // are added unchanged, so the new list keeps the original order and length.
        if (profileInfo.id == selectedId) {
            profileInfo.seasons = seasonsList
            profileInfo.allergensGeneral = allergensGeneral
            profileInfo.allergensIndoor = allergensIndoor
            // The summaries are built from the lists just assigned above, so this call must stay
            // after those assignments.
            getSelectedInformation(profileInfo) { season, general, indoor ->
                profileInfo.selectedSeason = season.toString()
                profileInfo.selectedGeneral = general.toString()
                profileInfo.selectedIndoor = indoor.toString()
                // Only the profile whose id matched is marked selected. Flags on the other
                // profiles are left as they were.
                profileInfo.selected = true
            }
            newProfilesList.add(profileInfo)
        } else {
            newProfilesList.add(profileInfo)
        }
    }
    // The rebuilt list is delivered through the callback rather than returned, since the function
    // itself returns Unit.
    return updateProfileList(newProfilesList)
}

fun getSelectedInformation(
    profiles: Profiles,
    selectedAllergenInfo: (AnnotatedString, AnnotatedString, AnnotatedString) -> Unit
) {
    val seasons1: List<Seasons> = profiles.seasons
    val allergensGeneral1: List<AllergensGeneral> = profiles.allergensGeneral
    val allergensIndoor1: List<AllergensIndoor> = profiles.allergensIndoor
    val builder = AnnotatedString.Builder()
    for (season in seasons1.indices) {
        val st = seasons1[season].isSelected
        if (st != null && st == 1) {
            // The separator goes only between names, never before the first one. For example,
            // selected Spring and Fall give "Spring | Fall". An empty selection yields an empty
            // string.
            if (builder.length > 0) {
                val grayStyle = SpanStyle(color = Color(0xFFA5A6A6))
                val startIndex = builder.pushStyle(grayStyle)
                // Popping in finally limits the gray style to the " | " separator, so the names
                // that follow keep the default style.
                try {
                    builder.append(" | ")
                } finally {
                    builder.pop(startIndex)
                }
            }
            builder.append(seasons1[season].seasonName.toString())
        }
    }
    val seasonSelectedInfo = builder.toAnnotatedString()

    val builder2 = AnnotatedString.Builder()
    for (season in allergensGeneral1.indices) {
        val st = allergensGeneral1[season].isSelected
        if (st != null && st == 1) {
            if (builder2.length > 0) {
                val grayStyle = SpanStyle(color = Color(0xFFA5A6A6))
                val startIndex = builder2.pushStyle(grayStyle)
                try {
                    builder2.append(" | ")
                } finally {
                    builder2.pop(startIndex)
                }
            }
            builder2.append(allergensGeneral1[season].allergenName.toString())
        }
    }
    val generalSelectedInfo = builder2.toAnnotatedString()

    val builder3 = AnnotatedString.Builder()
    for (season in allergensIndoor1.indices) {
        val st = allergensIndoor1[season].isSelected
        if (st != null && st == 1) {
            if (builder3.length > 0) {
                val grayStyle = SpanStyle(color = Color(0xFFA5A6A6))
                val startIndex = builder3.pushStyle(grayStyle)
                try {
                    builder3.append(" | ")
                } finally {
                    builder3.pop(startIndex)
                }
            }
            builder3.append(allergensIndoor1[season].allergenName.toString())
        }
    }
    val indoorSelectedInfo = builder3.toAnnotatedString()
    // The three summaries always come in the order season, general, indoor, matching the
    // callback's parameter order.
    return selectedAllergenInfo(seasonSelectedInfo, generalSelectedInfo, indoorSelectedInfo)
}
