/*
 * Binds each red packet grab event to one row of the grab record list. The view holder fills the
 * avatar, name, formatted time, coin text and best-luck tag from the event's grab record. The
 * binder adds an avatar click that opens the grabber's profile.
 */
package app.redpacket.ui.grab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.game.binding.RedPacketReceiveItemBinding
import app.ui.view.ViewUtils
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.util.DateUtils2
import com.drakeet.multitype.ItemViewBinder
import redpacket.data.RedPacketGrabEvent

/**
 * 领取记录适配器
 */
class GrabRecordAdapter : ItemViewBinder<RedPacketGrabEvent, GrabRecordAdapter.GrabRecordViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GrabRecordViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = RedPacketReceiveItemBinding.inflate(inflater, parent, false)
        return GrabRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GrabRecordViewHolder, item: RedPacketGrabEvent) {
        holder.bindData(item)
        // The listener is replaced on every bind, so a recycled row always opens the uid of the
        // item it currently shows.
        holder.binding.ivAvatar.setOnClickListener {
            // If no activity can be found from the row's view, the click does nothing.
            ViewUtils.findActivity(holder.binding.root)?.let { activity ->
                Router.instance.buildRequest(activity, "/userProfile")
                    .withExtra("extra_uid", item.grabRecord.grabUid)
                    .open()
            }
        }
    }

    inner class GrabRecordViewHolder(binding: RedPacketReceiveItemBinding) : BindingViewHolder<RedPacketReceiveItemBinding>(binding) {

        fun bindData(data: RedPacketGrabEvent) {
            binding.ivAvatar.setImageUrl(data.grabRecord.grabAvatar)
            binding.tvName.text = data.grabRecord.grabName
            binding.tvTime.text = DateUtils2.formatHourMinuteEnglish(data.grabRecord.grabTime)
            // GONE rather than INVISIBLE, so a row without the best grab also gives up the tag's
            // space.
            binding.tvBestLucky.visibility = if (data.grabRecord.bestGrab) View.VISIBLE else View.GONE
            binding.tvCoin.text = data.grabRecord.grabCoin
        }
    }
}
