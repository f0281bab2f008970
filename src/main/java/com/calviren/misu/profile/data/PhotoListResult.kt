/*
 * Holds one page of photos, with a total that Gson fills from the "total" key separately from the
 * list's own size. In a parcel it is stored as the list size, then each PhotoData written inline
 * through its own writeToParcel, then total.
 */
package com.calviren.misu.profile.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/*
{
    "total": 0,
    "list": [
        {
            "md5": "string",
            "s3": "string",
            "user_name": "string",
            "id": 0,
            "uid": 0,
            "upload_time": 0
        }
    ]
}
*/

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PhotoListResult(
    @SerializedName("list") val photos: MutableList<PhotoData>,
    @SerializedName("total") val total: Int
) : Parcelable {
    /**
     * With two photos the parcel holds 2, photo, photo, total; the leading count tells the reader
     * where the photos end and total begins.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(photos.size)
        photos.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoListResult> {
        override fun createFromParcel(parcel: Parcel): PhotoListResult {
            val size = parcel.readInt()
            val list = ArrayList<PhotoData>(size)
            for (i in 0 until size) {
                // Reading through PhotoData.CREATOR ties this layout to PhotoData's field order.
                list.add(PhotoData.CREATOR.createFromParcel(parcel))
            }
            val total = parcel.readInt()
            return PhotoListResult(list, total)
        }

        override fun newArray(size: Int): Array<PhotoListResult?> {
            return arrayOfNulls(size)
        }
    }
}
