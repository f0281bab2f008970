/*
 * Receives the SuperRoomData tile tapped in the super room adapter.
 */
package app.room.micseat.superroom

import com.calviren.misu.room.micseat.superroom.SuperRoomData

interface SuperRoomClickListener {
    fun onSuperRoomClick(data: SuperRoomData)
}
