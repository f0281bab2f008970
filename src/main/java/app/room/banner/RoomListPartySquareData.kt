/*
 * A row holding the party square's activity list, compared element by element for DiffUtil.
 */
package app.room.banner

import app.party.module.model.isSameActivityStatus
import app.room.data.model.RoomListItem
import com.calviren.misu.party.data.PartyActivityStatusInfo
import java.util.Collections

data class RoomListPartySquareData(var partyList: List<PartyActivityStatusInfo>) : RoomListItem {
    override fun isSameAs(newItem: RoomListItem): Boolean {
        val newData = newItem as? RoomListPartySquareData ?: return false
        val oldPartyList = partyList
        val newPartyList = newData.partyList
        // The size check comes first so that indexing the new list below stays in range; for
        // example, 3 old and 4 new items return false at once.
        if (oldPartyList.size != newPartyList.size) {
            return false
        }

        // The old list is copied and iteration runs over the copy, while new entries are read by
        // index.
        val syncList = Collections.synchronizedList(mutableListOf<PartyActivityStatusInfo>())
        syncList.addAll(oldPartyList)

        syncList.forEachIndexed { index, partyInfo ->
            if (!partyInfo.isSameActivityStatus(newData.partyList[index])) {
                // Stops at the first index whose pair fails isSameActivityStatus.
                return false
            }
        }
        return true
    }

}
