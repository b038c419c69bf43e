/*
 * Gson fills these fields from a JSON object; a missing key leaves its field null.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("product_url")
    var productUrl: String? = null
)
