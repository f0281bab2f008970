/*
 * Binds red packet history records to rows that show the sender's avatar, name and send time. A
 * refund section appears only on the viewer's own packets that had coins refunded. Tapping the
 * avatar opens the sender's profile, and tapping the rest of the row opens the grab result screen
 * for that packet and room. Both listeners are reset on every bind, so they follow the row's
 * current item.
 */
package app.redpacket.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.game.binding.RedPacketHistoryItemBinding
import app.ui.view.ViewUtils
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.util.DateUtils2
import com.calviren.misu.game.data.RedPacketHistoryRecord
import com.drakeet.multitype.ItemViewBinder
import profile.module.ProfileModule

class RedPacketHistoryAdapter : ItemViewBinder<RedPacketHistoryRecord, RedPacketHistoryAdapter.HistoryViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HistoryViewHolder {
        val binding = RedPacketHistoryItemBinding.inflate(inflater, parent, false)
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, item: RedPacketHistoryRecord) {
        holder.bindData(item)
        holder.binding.ivAvatar.setOnClickListener {
            ViewUtils.findActivity(holder.binding.root)?.let { activity ->
                Router.instance.buildRequest(activity, "/userProfile")
                    .withExtra("extra_uid", item.sender)
                    .open()
            }
        }

        // The row click carries both the packet id and the room id. The avatar has its own
        // listener and handles its own taps, so touching it opens the profile instead.
        holder.binding.root.setOnClickListener {
            ViewUtils.findActivity(holder.binding.root)?.let { activity ->
                Router.instance.buildRequest(activity, "/game/grab_result")
                    .withExtra("extra_red_packet_id", item.redPacketId)
                    .withExtra("extra_room_id", item.roomId)
                    .open()
            }
        }
    }

    inner class HistoryViewHolder(binding: RedPacketHistoryItemBinding) : BindingViewHolder<RedPacketHistoryItemBinding>(binding) {

        fun bindData(data: RedPacketHistoryRecord) {
            binding.ivAvatar.setImageUrl(data.senderAvatar)
            binding.tvName.text = data.senderName
            binding.tvTime.text = DateUtils2.formatMonthDayTimeEnglish(data.sendTime)
            // The refund section needs both checks to pass. For example, another user's record
            // with refundCoin 50 hides it, and so does the viewer's own record with refundCoin 0.
            if (data.sender == ProfileModule.getCachedUid() && data.refundCoin > 0) {
                binding.clRefund.visibility = View.VISIBLE
                binding.tvRefundCoin.text = data.refundCoin.toString()
            } else {
                // Hiding it here clears a refund section left over from a recycled row.
                binding.clRefund.visibility = View.GONE
            }
        }
    }
}
