/*
 * Binds RoomListFollowingTitle rows in a MultiType list by setting the title text and toggling
 * tvEnd. A tap on tvEnd goes through a private companion extension that reaches the adapter's
 * callback and calls onChangeClick. The adapter holds no state apart from that callback.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.FollowingTitleBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class RoomListFollowingTitleAdapter(
    private val callback: FollowingTitleCallback
) :
    ItemViewBinder<RoomListFollowingTitle, BindingViewHolder<FollowingTitleBinding>>() {
    /**
     * Implemented by the host to react to taps on tvEnd, which is offered only for showEnd rows.
     */
    interface FollowingTitleCallback {
        fun onChangeClick()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FollowingTitleBinding> =
        BindingViewHolder(FollowingTitleBinding.inflate(inflater, parent, false))

    /**
     * tvEnd is shown, with its listener, only for items where showEnd is true; otherwise it is
     * hidden and its listener cleared.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<FollowingTitleBinding>, item: RoomListFollowingTitle) {
        holder.binding.tvTitle.text = item.title
        if (item.showEnd) {
            holder.binding.tvEnd.visibility = View.VISIBLE
            holder.binding.tvEnd.setOnClickListener { onChangeClicked(it) }
        } else {
            holder.binding.tvEnd.visibility = View.GONE
            // Clearing the listener keeps a recycled holder from carrying one set for an earlier
            // showEnd row.
            holder.binding.tvEnd.setOnClickListener(null)
        }
    }

    companion object {
        private fun RoomListFollowingTitleAdapter.onChangeClicked(v: View) {
            callback.onChangeClick()
        }
    }
}
