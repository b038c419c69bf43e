/*
 * Shared compile-time constants: app identifiers, preference key strings, a request code and
 * relative endpoint paths for API calls. Most keys are a package prefix glued to a suffix, while
 * IS_PERSONAL_DATA, IS_SWIPED and APP_LANGUAGE are bare strings. Each value is a const val and is
 * inlined where it is used.
 */
package com.pellavel.pellavel

/**
 * APP_NAME holds the string "2.6" and APP_VERSION the integer 20; nothing here links them, so each
 * must be changed on its own.
 */
const val APP_NAME = "2.6"
const val APP_VERSION = 20

/**
 * The keys below repeat this text literally instead of referencing PREF_NAME, so renaming it
 * changes no key.
 */
const val PREF_NAME = "com_pellavel_pellavel"
/**
 * Preference keys are the package prefix joined to a suffix with no separator, e.g.
 * SELECTED_USER_ID is "com_pellavel_alleraidselected_user_id". Changing a key string means values
 * saved under the old key are no longer read.
 */
const val SELECTED_USER_ID = "com_pellavel_pellavel" + "selected_user_id"
const val IS_PERSONAL_DATA = "is_personal_data"
const val IS_SWIPED = "is_swiped"
const val REQUEST_PERMISSION_FILE = 201
/**
 * Built the same way, USER_ID is "com_pellavel_pellaveluser_id" and USER_PUSH_TOKEN is
 * "com_pellavel_pellavelpush_token".
 */
const val USER_ID = "com_pellavel_pellavel" + "user_id"
const val USER_AUTH_TOKEN = "com_pellavel_pellavel" + "auth_token"
const val USER_LOCATION_ID = "com_pellavel_pellavel" + "location_id"
const val USER_LOCATION_NAME = "com_pellavel_pellavel" + "location_name"
const val USER_CLEAR_DATA = "com_pellavel_pellavel" + "user_clear_data"
const val USER_PROFILE_DETAILS = "com_pellavel_pellavel" + "user_profile_details"
const val USER_TYPE = "com_pellavel_pellavel" + "user_type"
const val USER_TYPE_VALUE = "com_pellavel_pellavel" + "user_type_value"
const val USER_PUSH_TOKEN = "com_pellavel_pellavel" + "push_token"
const val USER_PUSH_TOKEN_CHANGED = "com_pellavel_pellavel" + "push_token_changed"
const val INPUT_NAME = "data"
/**
 * Dotted form, unlike the underscored prefix used by the keys.
 */
const val PACKAGE_NAME = "com.pellavel.pellavel"
/**
 * BaseAppCompatActivity reads this key with an empty default and treats a non-empty value as
 * language tags.
 */
const val APP_LANGUAGE = "app_language"
const val APPLICATION_GETTING_OPENING = "com_pellavel_pellavel" + "application_getting_opening"

/**
 * API Name
 */
const val API_LOGIN = "login"
/**
 * Paths have no leading slash and must match the endpoint text exactly, including hyphens.
 */
const val API_REGISTER = "register"
const val API_SEND_OTP = "send-otp"

const val API_NOTIFICATIONS_LIST = "notifications/list"
const val API_NOTIFICATIONS_CLEAR_ALL = "notifications/delete"

const val API_GET_DASHBOARD = "dashboard"

const val API_GET_DIARY_LISTS = "diary/list"
const val API_GET_DIARY_DETAILS = "diary/view"
const val API_DELETE_DIARY_DETAILS = "diary/delete"
const val API_GET_DIARY_MASTER_LIST = "diary/masters-list"
const val API_GET_CREATE_LOG = "diary/create"

const val API_GET_ALLERGIES_ADD_LIST = "allergies/add-lists"
const val API_CREATE_ALLERGIES = "allergies/create"
const val API_VIEW_ALLERGIES = "allergies/view"
const val API_UPDATE_ALLERGIES = "allergies/update"
const val API_DELETE_ALLERGIES = "allergies/delete"
const val API_GET_ALLERGIES_LIST = "allergies/list"

const val API_GET_MEDICATION_LIST = "medication/list"
const val API_GET_MEDICATION_DETAILS = "medication/view"
const val API_GET_MEDICATION_DOSAGE_UPDATE = "medication/update-dosage-intake"
const val API_CREATE_MEDICATION = "medication/create"
const val API_DELETE_MEDICATION = "medication/delete"
const val API_UPDATE_NASAL_GUARD = "medication/update-using-nasalguard"

const val API_PROFILE_LIST_ALLERGEN = "profile-list-allergens"

const val API_PROFILE_CREATE = "create-profile"

const val API_SAVE_LOCATION = "locations/create"
const val API_GET_NICK_NAME_LIST = "locations/preset-list"
const val API_DELETE_LOCATION = "locations/delete"
const val API_GET_LOCATION_LIST = "locations/list"

const val API_PROFILE_SWITCH = "profiles/switch-profile"
/**
 * Uses the singular "profile/" segment, unlike the "profiles/" paths around it, and the next
 * constant sits under "user/".
 */
const val API_PROFILE_DELETE = "profile/delete"
const val API_PROFILE_USER_DELETE = "user/delete"
const val API_PROFILE_DETAILS = "profiles/list"
const val API_PROFILE_UPDATE = "profiles/add-update"
const val API_PROFILE_UPDATE_TEMPERATURE = "profiles/update-temperature"
/**
 * Same path as API_PROFILE_UPDATE, so both names reach one endpoint; editing one string leaves the
 * other unchanged.
 */
const val API_PROFILE_ADD_UPDATE = "profiles/add-update"
const val API_PROFILE_UPDATE_FEEDBACK = "profiles/update-feedback"
/**
 * A top-level path with no "profiles/" segment despite the PROFILE name.
 */
const val API_PROFILE_LOGOUT = "logout"
const val API_PROFILE_UPDATE_NOTIFICATION = "profiles/update-notification"
const val API_PROFILE_SAVE_ALLERGEN = "save-profile-allergens"
const val API_PROFILE_UPLOAD_PROFILE_IMAGE = "upload-image"

/**
 * The diary and medication calendar paths share the "get-calendar-data" suffix under different
 * segments.
 */
const val API_GET_DIARY_MONTHLY_DATA = "diary/get-calendar-data"
const val API_GET_MEDICATION_MONTHLY_DATA = "medication/get-calendar-data"
const val API_DASHBOARD_GET_ALLER_AID_SCORE = "dashboard/pellavel-score"
const val API_SET_DEFAULT_LOCATION = "profiles/update-location"
const val API_DASHBOARD_WEATHER_FORECAST = "dashboard/weather-forecast"
const val API_DASHBOARD_POLLEN_FORECAST = "dashboard/pollen-forecast"
const val API_DASHBOARD_AQI_FORECAST = "dashboard/aqi-forecast"
