/*
 * Keeps a login token, a logged-in flag and a profile string in one Preferences DataStore and
 * exposes each as a Flow. Writes are suspend edit calls, and reads map each emission of the shared
 * store, giving "" or false for keys never written.
 */
package com.renronor.PellaVel.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate gives one DataStore per process for this file name, so every LocalStorage instance
 * shares the same "user_information" store.
 */
private val Context.userInformation: DataStore<Preferences> by preferencesDataStore(name = "user_information")

class LocalStorage(private val context: Context) {

    companion object {
        val USER_TOKEN_KEY = stringPreferencesKey("USER_TOKEN")
        val ISLOGGEDIN = booleanPreferencesKey("ISLOGGEDIN")
        val USERPROFILE = stringPreferencesKey("USERPROFILE")

    }

    // datastore
    private val dataStore: DataStore<Preferences> = context.userInformation

    // Emits "" until storeUser runs, and it sees the same value as getAccessToken.
    val userTokenFlow: Flow<String> = dataStore.data.map {
        it[USER_TOKEN_KEY] ?: ""
    }
    val userInfoFlow: Flow<String> = dataStore.data.map {
        it[USERPROFILE] ?: ""
    }

    // edit suspends until the write is persisted, after which every flow here re-emits.
    suspend fun storeUser(token: String) {
        dataStore.edit {
            it[USER_TOKEN_KEY] = token
        }
    }

    fun getAccessToken(): Flow<String> {
        return dataStore.data.map {
            it[USER_TOKEN_KEY] ?: ""
        }
    }

    suspend fun storeUserBool(isLoggedIn: Boolean) {
        dataStore.edit {
            it[ISLOGGEDIN] = isLoggedIn
        }
    }

    fun getLoggedInFlag(): Flow<Boolean> {
        return dataStore.data.map {
            // A missing key reads as false, so a fresh install looks logged out.
            it[ISLOGGEDIN] ?: false
        }
    }

    suspend fun storeUserProfile(info: String) {
        dataStore.edit {
            it[USERPROFILE] = info
        }
    }

    fun getUserInfo(): Flow<String> {
        return dataStore.data.map {
            it[USERPROFILE] ?: ""
        }
    }

}
