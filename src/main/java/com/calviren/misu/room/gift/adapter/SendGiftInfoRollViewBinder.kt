/*
 * Binds each SendGiftItem to a one-line roll message saying that a sender gave a receiver a number
 * of a gift. The message is built only after MemberInfoSource returns both members' info. The
 * names are then tinted white and the gift count pink, each located by a text search.
 */
package com.calviren.misu.room.gift.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.util.setSpanSafely
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.room.R
import app.gift.model.SendGiftItem
import app.room.binding.SendGiftInfoRollBinding
import room.member.action.MemberInfoSource

class SendGiftInfoRollViewBinder(
    val listener: MemberInfoSource
) : ItemViewBinder<SendGiftItem, SendGiftInfoRollViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: SendGiftInfoRollBinding) : BindingViewHolder<SendGiftInfoRollBinding>(binding) {

        init {
            binding.text.setOnClickListener { }
        }

        /**
         * Written on each bind and read again in the callback, so the lookup result is applied to
         * whichever item the recycled holder shows at that moment.
         */
        private var item: SendGiftItem? = null

        fun bindItem(item: SendGiftItem) {
            this.item = item
            // Clears the previous row's message, so a recycled row stays blank until its member
            // lookup returns.
            binding.text.text = ""
            // When fromUid equals toUid the set has one element; both lookups below then read the
            // same entry.
            listener.getMembersInfo(setOf(item.fromUid, item.toUid)) { members ->
                val boundItem = this.item ?: return@getMembersInfo
                // If either member is missing from the result, the row stays blank.
                val from = members[boundItem.fromUid] ?: return@getMembersInfo
                val to = members[boundItem.toUid] ?: return@getMembersInfo

                // Combines the gift name and count into one string, which is inserted into the
                // message and also searched for below.
                val giftCount = ResourceUtils.getString(com.calviren.misu.R.string.common_x_count,
                    boundItem.gitInfo.name, boundItem.count)
                val text = ResourceUtils.getString(R.string.room_send_gift_roll_msg, from.name, to.name, giftCount)
                binding.text.text = SpannableStringBuilder(text).apply {
                    // Each part is looked up from the start of the message
                    var startIndex = text.indexOf(from.name)
                    setSpanSafely(
                        this,
                        ForegroundColorSpan(ResourceUtils.getColor(com.calviren.misu.R.color.white)),
                        startIndex,
                        startIndex + from.name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // If the receiver's name equals the sender's, or appears in the sender's name,
                    // this finds the earlier occurrence rather than the receiver's slot.
                    startIndex = text.indexOf(to.name)
                    setSpanSafely(
                        this,
                        ForegroundColorSpan(ResourceUtils.getColor(com.calviren.misu.R.color.white)),
                        startIndex,
                        startIndex + to.name.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    startIndex = text.indexOf(giftCount)
                    setSpanSafely(
                        this,
                        ForegroundColorSpan(ResourceUtils.getColor(com.calviren.misu.R.color.color_FE50C7)),
                        startIndex,
                        startIndex + giftCount.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return ViewHolder(SendGiftInfoRollBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SendGiftItem) {
        holder.bindItem(item)
    }

}
