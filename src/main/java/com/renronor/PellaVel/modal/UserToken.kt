/*
 * Wraps an error flag, a status code and a JSONObject payload.
 */
package com.renronor.PellaVel.modal

import java.io.Serializable

import org.json.JSONObject

data class UserToken(val error: Boolean, val statusCode: String, val data: JSONObject) : Serializable
