/*
 * Binds one SelectItem per row in a multitype list of room members. Each ViewHolder keeps the item
 * it last bound in currentItem. A click forwards that item to SelectListener. update() fetches the
 * avatar asynchronously through MemberInfoSource and drops replies for an item the recycled holder
 * no longer shows. Selection and mic index only change the border, background and index badge, so
 * every visual property is reset on each bind.
 */
package com.calviren.misu.room.micseat.view.select.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.log.Logger2
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.R
import app.room.binding.RoomMicMemberBinding
import room.member.action.MemberInfoSource
import app.room.micseat.selectlist.SelectListener
import app.room.micseat.selectlist.model.SelectItem
import com.calviren.misu.room.sdk.data.MicIndex
import com.drakeet.multitype.ItemViewBinder

class MemberSelectItemViewBinder(
        val memberInfoListener: MemberInfoSource,
        val memberSelectListener: SelectListener
) :
        ItemViewBinder<SelectItem, MemberSelectItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because the list inserts the row itself.
        val binding = RoomMicMemberBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SelectItem) = holder.update(item)

    inner class ViewHolder(binding: RoomMicMemberBinding) : BindingViewHolder<RoomMicMemberBinding>(binding) {

        // Stays null until the first update(), so a click before any bind does nothing.
        var currentItem: SelectItem? = null

        init {
            // Registered once per holder; it reads currentItem when tapped, so it always reports
            // the item bound most recently.
            binding.root.setOnClickListener {
                currentItem?.run {
                    memberSelectListener.onItemSelected(this)
                }
            }
        }

        fun update(selectItem: SelectItem) {
            Logger2.d(TAG, "selectItem:$selectItem")
            currentItem = selectItem
            val cacheUid = selectItem.uid
            // The callback can arrive after this holder has been rebound, so the avatar is only
            // set when the returned uid matches the uid of the item bound now.
            memberInfoListener.getMemberInfo(cacheUid) { roomMember ->
                if (roomMember?.uid == currentItem?.uid) {
                    if (roomMember == null) {
                        binding.avatar.setActualImageResource(com.calviren.misu.R.drawable.common_default_avatar_ic)
                    } else {
                        binding.avatar.setImageUrl(roomMember.avatarUrl)
                    }
                }
            }
            // roundingParams may be null, in which case no border is applied; writing the modified
            // object back through the setter is what applies the new colour.
            binding.avatar.hierarchy.roundingParams = binding.avatar.hierarchy.roundingParams?.apply {
                setBorderColor(
                    ResourceUtils.getColor(
                        if (selectItem.select) com.calviren.misu.R.color.color_1D1D1D else com.calviren.misu.R.color.transparent
                    )
                )
            }
            when {
                // Resource 0 clears the background, so a recycled row that was selected does not
                // keep the highlight.
                selectItem.select -> binding.avatarContainer.setBackgroundResource(com.calviren.misu.room.R.drawable.room_item_mic_member_avatar_bg)
                else -> binding.avatarContainer.setBackgroundResource(0)
            }
            when {
                // Host rows show only the crown icon, mic-off rows show nothing, and any other
                // index shows its number on a badge, for example micIndex 3 shows "3".
                selectItem.micIndex == MicIndex.HOST.index -> {
                    binding.indexText.visibility = View.GONE
                    binding.hostIcon.visibility = View.VISIBLE
                }
                selectItem.micIndex == MicIndex.MIC_OFF.index -> {
                    binding.indexText.visibility = View.GONE
                    binding.hostIcon.visibility = View.GONE
                    binding.indexText.text = ""
                    binding.indexText.setBackgroundResource(com.calviren.misu.R.color.transparent)
                }
                else -> {
                    binding.indexText.visibility = View.VISIBLE
                    binding.hostIcon.visibility = View.GONE
                    binding.indexText.text = selectItem.micIndex.toString()
                    binding.indexText.setBackgroundResource(R.drawable.common_mic_index_bg)
                }
            }
        }
    }

    companion object {
        private const val TAG = "MemberSelectItemViewBinder"
    }
}
