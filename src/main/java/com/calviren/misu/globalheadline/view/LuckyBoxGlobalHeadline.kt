/*
 * Shows a treasure box opening headline: a description formatted with the opener's name, their
 * avatar and the box icon. bindHeadline forwards the payload to updateUI only for the TreasureOpen
 * uri. A throttled click asks headlineOpListener to enter the room, passing the room id and the
 * entry source.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.broadcast.data.GlobalTreasureOpenNotify
import app.resource.ResourceUtils
import app.ui.binding2.HeadlineLuckyBoxBinding
import app.ui.util.setOnThrottledClickDelayed
import com.calviren.misu.R
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView
import com.calviren.misu.room.data.JoinRoomFrom

/**
 * @DESCRIPTION: 开宝箱头条
 */
class LuckyBoxGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding =
        HeadlineLuckyBoxBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == HeadlineType.TreasureOpen.uri) {
            updateUI(notify.treasureOpenNotify)
        }
    }

    private fun updateUI(treasure: GlobalTreasureOpenNotify?) {
        // A matching uri with no treasure payload leaves the views as they were.
        treasure ?: return
        binding.tvDesc.text = ResourceUtils.getString(R.string.room_treasure_headline_desc, treasure.userName)
        binding.ivAvatar.setImageUrl(treasure.userAvatar)
        binding.imageView.setImageUrl(treasure.icon)
        binding.root.setOnThrottledClickDelayed { //点击事件
            // A roomId of 0 or below makes the click do nothing, so no room entry is requested
            // without a positive id.
            if (treasure.roomId > 0) {
                headlineOpListener?.onHeadlineClick(
                    headlineType = HeadlineType.TreasureOpen,
                    extras = Bundle().apply {
                        putLong("extra_room_id", treasure.roomId)
                        putString(
                            "extra_enter_room_from",
                            JoinRoomFrom.TREASURE_OPEN.from
                        )
                    }
                )
            }
        }
    }
}
