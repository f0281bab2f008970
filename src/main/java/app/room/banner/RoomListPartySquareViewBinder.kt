/*
 * Turns each RoomListPartySquareData row into one strip view. The view and its listener are set
 * once per holder in onCreateViewHolder, and each bind only replaces the strip's party list, so a
 * recycled holder keeps the same listener.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calviren.misu.party.view.PartySquareHorizontalView
import com.drakeet.multitype.ItemViewBinder
import party.listener.PartySubscribeListener

/**
 * Binds the popular page's party-event strip: a PartySquareHorizontalView listing the row's
 * activities, whose subscribe taps go to the listener.
 */
class RoomListPartySquareViewBinder(private val listener: PartySubscribeListener) :
    ItemViewBinder<RoomListPartySquareData, RoomListPartySquareViewBinder.ViewHolder>() {

    class ViewHolder(val view: PartySquareHorizontalView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(PartySquareHorizontalView(parent.context).apply {
            /**
             * The strip fills the row's width, and its height follows its own content.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            partyViewCallBack = listener
        })

    override fun onBindViewHolder(holder: ViewHolder, item: RoomListPartySquareData) {
        // Rebinding a recycled holder swaps in this row's parties.
        holder.view.setPartyList(item.partyList)
    }
}
