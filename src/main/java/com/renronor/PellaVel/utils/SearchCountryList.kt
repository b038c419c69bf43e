/*
 * Filters country codes, keeping input order, to those whose name or phone contains the key
 * ignoring case; an empty key keeps all.
 */
package com.renronor.PellaVel.utils

fun List<CountryCode>.searchCountryList(
    key: String
): List<CountryCode> {

    val countryList: MutableList<CountryCode> = ArrayList()

    forEach { code ->
        if (
            code.countryName.lowercase().contains(key.lowercase())
        ) {
            countryList.add(code)
        } else if (
            code.countryPhone.lowercase().contains(key.lowercase())
        ) {
            countryList.add(code)
        }
    }

    return countryList
}
