/*
 * Shows the footer under a red packet's grab list, which is either an unclaimed-description text
 * or a spacer. The choice comes from one status event. It checks the event's active flag and
 * compares the sender uid with the current user's cached uid, which is read again on each bind.
 */
package app.redpacket.ui.grab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.game.binding.RedPacketBottomBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import profile.module.ProfileModule
import redpacket.data.RedPacketStatusEvent

/**
 * 红包状态适配器
 */
class RedPacketGrabStatusAdapter :
    ItemViewBinder<RedPacketStatusEvent, RedPacketGrabStatusAdapter.GrabStatusViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GrabStatusViewHolder {
        val binding = RedPacketBottomBinding.inflate(inflater, parent, false)
        return GrabStatusViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GrabStatusViewHolder, item: RedPacketStatusEvent) {
        holder.bindData(item)
    }

    inner class GrabStatusViewHolder(binding: RedPacketBottomBinding) : BindingViewHolder<RedPacketBottomBinding>(binding) {

        fun bindData(data: RedPacketStatusEvent) {
            // The description shows only to the packet's sender, for an inactive event. In every other
            // case the spacer shows instead.
            if (!data.active && data.senderUid == ProfileModule.getCachedUid()) {
                // Each branch sets both views, so a recycled footer never shows both or neither.
                binding.tvUnReceiveDesc.visibility = View.VISIBLE
                binding.viewReceiveCompleteSpace.visibility = View.GONE
            } else {
                binding.tvUnReceiveDesc.visibility = View.GONE
                binding.viewReceiveCompleteSpace.visibility = View.VISIBLE
            }
        }
    }
}
