/*
 * On a profile pick, stores the profile, asks the shared AllergensModal in the ObjectRef to fetch
 * that profile's allergens with the current token, then copies its isLoading flag into the loading
 * state.
 */
package com.renronor.PellaVel.allergens

import android.app.Activity

import androidx.compose.runtime.MutableState

import com.example.example.UserProfile

import kotlin.jvm.internal.Ref

internal class UserProfileSelectedHandler(
    private val allergensModal: Ref.ObjectRef<AllergensModal>,
    private val context: Activity,
    private val userProfileState: MutableState<UserProfile>,
    private val userTokenState: MutableState<String>,
    private val isLoadingState: MutableState<Boolean>,
) : (UserProfile) -> Unit {
    override fun invoke(newList: UserProfile) {
        userProfileState.value = newList
        allergensModal.element.fetchAllergensList(
            context = context,
            token = userTokenState.value,
            profileId = userProfileState.value.id.toString()
        )
        isLoadingState.value = allergensModal.element.isLoading
    }
}
