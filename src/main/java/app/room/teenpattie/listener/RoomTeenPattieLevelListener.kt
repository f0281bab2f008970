/*
 * Callback a room view implements to hear when the Teen Pattie level data changes.
 */
package app.room.teenpattie.listener

import app.room.flow.listener.RoomViewListener
import com.calviren.misu.room.sud.comp.data.RoomTeenPattieLevelData

interface RoomTeenPattieLevelListener : RoomViewListener {

    fun onTeenPattieLevelChanged(levelData: RoomTeenPattieLevelData)
}
