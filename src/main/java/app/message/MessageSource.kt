package app.message

import androidx.lifecycle.LiveData
import room.enter.RoomUserEnterAttr

interface MessageSource {

    /**
     * Returns a mutable list of the collected entries, while observeMessages delivers each new
     * entry.
     */
    fun getMessages(): MutableList<RoomUserEnterAttr>

    fun observeMessages(): LiveData<RoomUserEnterAttr>
}
