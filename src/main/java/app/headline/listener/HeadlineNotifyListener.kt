/*
 * Callback interface that hands a global room broadcast notify to a listener.
 */
package app.headline.listener

import app.broadcast.data.GlobalRoomBroadcastNotify

interface HeadlineNotifyListener {
    fun onNotify(notify: GlobalRoomBroadcastNotify)

}
