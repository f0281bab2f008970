/*
 * Holds one photo record that Gson reads from JSON under the keys given in SerializedName, and
 * passes it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one fixed layout: the md5 and s3 strings, then uid, uploadTime and id as longs, then name.
 */
package com.calviren.misu.profile.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/*
{
    "md5": "string",
    "s3": "string",
    "user_name": "string",
    "id": 0,
    "uid": 0,
    "upload_time": 0
}
*/

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PhotoData(
    @SerializedName("md5") val md5: String,
    @SerializedName("s3") val s3: String,
    @SerializedName("uid") val uid: Long,
    @SerializedName("upload_time") val uploadTime: Long,
    @SerializedName("id") val id: Long,
    @SerializedName("user_name") val name:String
) : Parcelable {
    /**
     * The parcel stores no field names, so this order must match createFromParcel exactly;
     * swapping two writes makes the reads return the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(md5)
        parcel.writeString(s3)
        parcel.writeLong(uid)
        parcel.writeLong(uploadTime)
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoData> {
        override fun createFromParcel(parcel: Parcel): PhotoData {
            // Each !! throws NullPointerException if a string slot in the parcel holds null.
            return PhotoData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PhotoData?> {
            return arrayOfNulls(size)
        }
    }
}
