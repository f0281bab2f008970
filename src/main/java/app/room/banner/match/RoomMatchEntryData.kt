/*
 * Holds the match entry card data and player counts as one diffable item. Identity rests on the
 * default flag, the list length and the first card's id. Content compares only the three player
 * counts and the two hand flags. The payload carries just the fields that changed, so a bind can
 * update only those.
 */
package app.room.banner.match

import android.os.Bundle
import app.model.MatchEntryCardConfig

data class RoomMatchEntryData(
    val ludoPlayers: Int,
    val teemPattiPlayers: Int,
    val chatPlayers: Int,
    val matchEntryList: List<MatchEntryCardConfig>,
    val isDefault: Boolean,
    val showMatchHand: Boolean,
    val showChatHand: Boolean
) : DiffItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is RoomMatchEntryData) return false
        if (newItem.isDefault != isDefault) return false
        if (newItem.matchEntryList.size != matchEntryList.size) return false
        // Two empty lists never count as the same item. For example, a list of 2 cards with first
        // id 5 matches another list of 2 whose first id is 5, even if the second cards differ.
        return newItem.matchEntryList.isNotEmpty() && matchEntryList.isNotEmpty()
                && newItem.matchEntryList[0].id == matchEntryList[0].id
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is RoomMatchEntryData) return false
        // The entry list and the default flag are left out here, because areItemsTheSame already
        // checks them.
        return newItem.ludoPlayers == ludoPlayers
                && newItem.teemPattiPlayers == teemPattiPlayers
                && newItem.chatPlayers == chatPlayers
                && newItem.showMatchHand == showMatchHand
                && newItem.showChatHand == showChatHand

    }

    override fun getChangePayload(newItem: DiffItem): Any? {
        if (newItem !is RoomMatchEntryData) return null

        // DiffUtil asks for a payload only after the contents differ, so at least one key is
        // added. For example, if ludoPlayers goes from 3 to 4, the bundle holds only ludoPlayers =
        // 4.
        val changePayload = Bundle()
        if (newItem.ludoPlayers != ludoPlayers) {
            changePayload.putInt("ludoPlayers", newItem.ludoPlayers)
        }
        if (newItem.teemPattiPlayers != teemPattiPlayers) {
            changePayload.putInt("teemPattiPlayers", newItem.teemPattiPlayers)
        }
        if (newItem.chatPlayers != chatPlayers) {
            changePayload.putInt("chatPlayers", newItem.chatPlayers)
        }
        if (newItem.showMatchHand != showMatchHand) {
            changePayload.putBoolean("showMatchHand", newItem.showMatchHand)
        }
        if (newItem.showChatHand != showChatHand) {
            changePayload.putBoolean("showChatHand", newItem.showChatHand)
        }
        // Returns the bundle built above.
        return changePayload
    }

}
