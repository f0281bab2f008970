/*
 * Maps FloatData.type to a float view: network_disconnect_tip and minimize_room each build a view,
 * and any other type gives null.
 */
package app.widget.floatview

import app.room.RoomModule
import floatwindow.mode.data.FloatData
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import com.calviren.misu.network.view.NetworkReconnectFloatView

class FloatViewFactory {
    fun createFloatView(data: FloatData): BaseFloatView? {
        // Callers must handle null, which any unlisted type string produces.
        return when (data.type) {
            "network_disconnect_tip" -> NetworkReconnectFloatView(data)
            "minimize_room" -> RoomModule.createFloatView(data)
            else -> return null
        }
    }

    companion object
}
