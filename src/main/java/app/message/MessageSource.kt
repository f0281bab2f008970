package app.message

import androidx.lifecycle.LiveData
import room.enter.RoomUserEnterAttr

interface MessageSource {

    /**
     * The collected entries, while observeMessages delivers each new entry.
     */
    val messages: List<RoomUserEnterAttr>

    fun observeMessages(): LiveData<RoomUserEnterAttr?>
}
