/*
 * Holds a latitude and longitude as unparsed nullable strings and parcels them as two strings.
 * createFromParcel reads them back in the same order, latitude first, so both sides must change
 * together.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

data class LocationModel(val latitude: String?,
                         val longitude: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationModel> {
        override fun createFromParcel(parcel: Parcel): LocationModel {
            return LocationModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LocationModel?> {
            return arrayOfNulls(size)
        }
    }
}
