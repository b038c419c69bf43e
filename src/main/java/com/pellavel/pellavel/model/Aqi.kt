/*
 * Air-quality reading that Gson fills from the serialized names and that is passed between screens
 * as a Parcelable. The secondary constructor reads the fields back in exactly the order
 * writeToParcel wrote them, and CREATOR gives the platform that constructor.
 */
package com.pellavel.pellavel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelable because the dashboard hands it to AQIDetailsActivity as the "aqi_data" extra.
 * textColor and backgroundColor are non-null strings, since the details screen calls toColorInt()
 * on them; the pollutant readings may be fractional and are only shown as text.
 */
data class Aqi(
    @SerializedName("aqi")
    var aqi: Int? = null,
    @SerializedName("aqi_status")
    var aqiStatus: String? = null,
    @SerializedName("text_color")
    var textColor: String = "",
    @SerializedName("background_color")
    var backgroundColor: String = "",
    @SerializedName("pm25")
    var pm25: Double? = null,
    @SerializedName("pm10")
    var pm10: Double? = null,
    @SerializedName("co")
    var co: Double? = null,
    @SerializedName("so2")
    var so2: Double? = null,
    @SerializedName("aqi_information")
    var aqiInformation: ArrayList<AqiInformation> = arrayListOf()
) : Parcelable {

    /**
     * Reads must follow the write order below. A null string is replaced so the non-null colour
     * fields keep their type. as? turns a value of the wrong type into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.createTypedArrayList(AqiInformation.CREATOR) ?: arrayListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps the nullable numbers nullable: a null is written with a null marker and
        // read back as null.
        parcel.writeValue(aqi)
        parcel.writeString(aqiStatus)
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
        parcel.writeValue(pm25)
        parcel.writeValue(pm10)
        parcel.writeValue(co)
        parcel.writeValue(so2)
        // Paired with createTypedArrayList(AqiInformation.CREATOR) in the constructor.
        parcel.writeTypedList(aqiInformation)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Java callers the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<Aqi> {
        override fun createFromParcel(parcel: Parcel): Aqi {
            return Aqi(parcel)
        }

        override fun newArray(size: Int): Array<Aqi?> {
            return arrayOfNulls(size)
        }
    }
}
