/*
 * Callback for a subscribe tap with the activity status and subscribed flag.
 */
package party.listener

import com.calviren.misu.party.data.PartyActivityStatusInfo

interface PartySubscribeListener {
    fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, isSubscribed: Boolean)
}
