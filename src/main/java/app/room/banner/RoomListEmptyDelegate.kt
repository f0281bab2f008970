/*
 * Renders the placeholder row of a multitype room list: it inflates one binding per holder and, on
 * each bind, picks the icon and message for the row's empty or error kind. Popular and follow
 * lists share the same empty picture and text, while a network error shows its own pair.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomListErrorEmptyBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.R
import com.calviren.misu.room.roomlist.RoomListErrorEmptyType

class RoomListEmptyDelegate() :
    ItemViewBinder<RoomListErrorEmptyData, BindingViewHolder<RoomListErrorEmptyBinding>>() {


    override fun onBindViewHolder(
        holder: BindingViewHolder<RoomListErrorEmptyBinding>,
        item: RoomListErrorEmptyData
    ) {
        // Any other kind leaves the view as it is, so a reused holder keeps whatever state it last
        // showed.
        when (item.emptyType) {
            RoomListErrorEmptyType.PopularEmpty -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_room_list_empty_ic,
                    R.string.commonui_room_empty
                )
            }
            RoomListErrorEmptyType.FollowEmpty -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_room_list_empty_ic,
                    R.string.commonui_room_empty
                )
            }
            RoomListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_net_error_ic,
                    R.string.common_net_error
                )
            }
            else -> {}
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomListErrorEmptyBinding> {
        // Passing false leaves attaching to the RecyclerView; the parent only supplies layout
        // params.
        return BindingViewHolder(RoomListErrorEmptyBinding.inflate(inflater, parent, false))
    }

}
