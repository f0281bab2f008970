/*
 * Renders the headline shown when a noble user joins a room. bindHeadline passes the broadcast on
 * only for the NobelJoin uri. update reads the user data for the description, avatar and badge
 * image. The room id is read from a separate room notice, and only a click on a real room is
 * reported.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import app.resource.ResourceUtils
import app.ui.util.setOnThrottledClickDelayed
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.ui.binding2.NobleJoinRoomHeadlineBinding
import com.calviren.misu.R
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView
import com.calviren.misu.room.data.JoinRoomFrom

class NobleJoinGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = NobleJoinRoomHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == HeadlineType.NobelJoin.uri) {
            update(notify)
        }
    }

    fun update(notify: GlobalRoomBroadcastNotify?) {
        // Without nobleUserInfo nothing is updated; a null username appears as an empty string in
        // the description.
        val userInfo = notify?.nobleUserInfo ?: return
        binding.tvDesc.text = ResourceUtils.getString(R.string.headline_noble_join_desc, userInfo.username ?: "")
        binding.ivAvatar.setImageUrl(userInfo.avatar)
        binding.imageView.setImageUrl(userInfo.icon)

        binding.root.setOnThrottledClickDelayed {
            // The room id is read from the captured notify at click time. A missing room notice
            // becomes 0, and any id of 0 or less makes the click do nothing.
            val roomId = notify.nobleJoinRoomNotify?.roomId ?: 0L
            if (roomId > 0L) {
                headlineOpListener?.onHeadlineClick(HeadlineType.NobelJoin, Bundle().apply {
                    putLong("extra_room_id", roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.NOBLE_JOIN.from)
                })
            }
        }
    }
}
