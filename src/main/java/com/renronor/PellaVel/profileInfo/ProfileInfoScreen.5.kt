package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import com.renronor.PellaVel.modal.AllergensGeneral
import com.renronor.PellaVel.modal.AllergensIndoor
import com.renronor.PellaVel.modal.ProfileData
import com.renronor.PellaVel.modal.Profiles
import com.renronor.PellaVel.modal.Seasons

// Small helpers that read and write Compose state holders for the profile info screen and its
// bottom sheets, plus functions that check whether any item in a list has been selected.

internal fun readIndoorAllergens(state: MutableState<List<AllergensIndoor>>): List<AllergensIndoor> {
    return state.value
}

internal fun readBottomSheetIndoorFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun writeBottomSheetIndoorFlag(state: MutableState<Boolean>, value: Boolean) {
    // This is a snapshot state write, so composables reading the flag recompose.
    state.value = value
}

internal fun readBottomSheetIndoorCount(state: MutableState<Int>): Int {
    return state.value
}

internal fun writeBottomSheetIndoorCount(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * True only when at least one season has isSelected exactly 1. Any other value counts as
 * unselected, and an empty list gives false.
 */
fun checkSelectItems(seasonsList: List<Seasons>): Boolean {
    var selected = false
    // There is no early exit, so every item is read even after a match. The result does not
    // change.
    for (i in seasonsList.indices) {
        if (seasonsList[i].isSelected == 1) {
            selected = true
        }
    }
    return selected
}

/**
 * Same rule as for seasons: only isSelected == 1 counts, and an empty list returns false.
 */
fun checkGeneralSelectItems(generalList: List<AllergensGeneral>): Boolean {
    var selected = false
    for (i in generalList.indices) {
        if (generalList[i].isSelected == 1) {
            selected = true
        }
    }
    return selected
}

/**
 * Same rule for indoor allergens: only isSelected == 1 counts, and an empty list returns false.
 */
fun checkIndoorSelectItems(generalList: List<AllergensIndoor>): Boolean {
    var selected = false
    for (i in generalList.indices) {
        if (generalList[i].isSelected == 1) {
            selected = true
        }
    }
    return selected
}

/**
 * Only assigning value is a state write. Changing fields of items already in the held list is not.
 */
internal fun setProfiles(state: MutableState<List<Profiles>>, value: List<Profiles>) {
    state.value = value
}

private fun setProfileData(state: MutableState<ProfileData>, value: ProfileData) {
    state.value = value
}

internal fun setSeasons(state: MutableState<List<Seasons>>, value: List<Seasons>) {
    state.value = value
}

internal fun setGeneralAllergens(state: MutableState<List<AllergensGeneral>>, value: List<AllergensGeneral>) {
    state.value = value
}

internal fun setIndoorAllergens(state: MutableState<List<AllergensIndoor>>, value: List<AllergensIndoor>) {
    state.value = value
}

internal fun setSearchText(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun setAnnotatedFirst(state: MutableState<AnnotatedString>, value: AnnotatedString) {
    state.value = value
}

internal fun setAnnotatedSecond(state: MutableState<AnnotatedString>, value: AnnotatedString) {
    state.value = value
}

internal fun setAnnotatedThird(state: MutableState<AnnotatedString>, value: AnnotatedString) {
    state.value = value
}

private fun setSelectedText(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun setBottomSheetSeasons(state: MutableState<List<Seasons>>, value: List<Seasons>) {
    state.value = value
}

internal fun setBottomSheetGeneralAllergens(state: MutableState<List<AllergensGeneral>>, value: List<AllergensGeneral>) {
    state.value = value
}

internal fun setBottomSheetIndoorAllergens(state: MutableState<List<AllergensIndoor>>, value: List<AllergensIndoor>) {
    state.value = value
}
