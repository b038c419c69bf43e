/*
 * Holds screen state: loader visibility, optional error messages and a forced-logout flag.
 */
package com.pellavel.pellavel.base

data class BaseState(
    val showLoader: Boolean = false,
    val errorList: List<String>? = null,
    val forceLogout: Boolean = false
)
