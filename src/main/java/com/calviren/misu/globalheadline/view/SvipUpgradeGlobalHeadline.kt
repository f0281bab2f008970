/*
 * Renders the headline for a user's SVIP upgrade. bindHeadline passes the notice to updateUI only
 * for the UserSvipUpgrade uri. Unlike the other banners here, this class sets no click handler, so
 * it never calls headlineOpListener.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.resource.ResourceUtils
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.broadcast.data.UserSvipUpgradeNotify
import app.ui.binding2.SvipUpgradeHeadlineBinding
import com.calviren.misu.R
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView

class SvipUpgradeGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = SvipUpgradeHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == HeadlineType.UserSvipUpgrade.uri) {
            updateUI(notify.userSvipUpgradeNotify)
        }
    }

    fun updateUI(notify: UserSvipUpgradeNotify?) {
        val safeNotify = notify?: return
        // username and svipLevel go into the format string unchanged, and the icon is a fixed
        // drawable rather than one taken from the notice.
        binding.tvDesc.text = ResourceUtils.getString(R.string.headline_user_svip_upgrade_desc, safeNotify.username, safeNotify.svipLevel)
        binding.ivAvatar.setImageUrl(safeNotify.avatar)
        binding.imageView.setImageResource(R.drawable.headline_svip_upgrade_ic)
    }
}
