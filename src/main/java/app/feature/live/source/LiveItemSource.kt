/*
 * Exposes RoomInfo results as LiveData; both holder and value are nullable.
 */
package app.feature.live.source

import androidx.lifecycle.LiveData
import app.result.Result2
import app.room.model.RoomInfo

interface LiveItemSource {

    fun observeItems(refresh: Boolean): LiveData<Result2<RoomInfo>?>?
}
