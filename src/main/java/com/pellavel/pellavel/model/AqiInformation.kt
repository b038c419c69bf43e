/*
 * Holds a title and a description, both taken from JSON keys of the same names, and copies them to
 * and from a Parcel. writeToParcel writes title and then description, and the Parcel constructor
 * reads them back in that same order, so the two must be changed together.
 */
package com.pellavel.pellavel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One line of the AQI levels sheet. Parcelable because it travels inside Aqi in an Intent.
 */
data class AqiInformation(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AqiInformation> {
        override fun createFromParcel(parcel: Parcel): AqiInformation {
            return AqiInformation(parcel)
        }

        /**
         * The array starts as all nulls for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<AqiInformation?> {
            return arrayOfNulls(size)
        }
    }
}
