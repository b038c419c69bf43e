/*
 * Holds one SharedPreferences in a lateinit field: initializePreferenceManager must run before any
 * getter or setter, or the first access throws. Each setter commits with apply, so later reads see
 * the value at once while the disk write runs in the background.
 */
package com.pellavel.pellavel.utils

import android.content.SharedPreferences

/**
 * The app's stored settings and session: one SharedPreferences file, handed in by MainApplication.
 */
object PellaVelPreferenceManager {
    private lateinit var sharedPreferences: SharedPreferences

    fun initializePreferenceManager(preferences: SharedPreferences) {
        sharedPreferences = preferences
    }

    fun getString(key: String, defaultValue: String): String = sharedPreferences.getString(key, defaultValue) ?: defaultValue

    /**
     * A null value removes the key, so later reads return the default.
     */
    fun setString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getInteger(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun setInteger(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun clearShdPref() {
        sharedPreferences.edit().clear().apply()
    }
}
