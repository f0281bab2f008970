/*
 * Renders the headline for a golden-egg smash. bindHeadline passes the egg notice on only for the
 * SmashGoldenEgg uri. updateUI formats a description from the username and coin amount, sets the
 * avatar, and makes a click report HeadlineType.SmashGoldenEgg with no Bundle.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.resource.ResourceUtils
import app.ui.util.setOnThrottledClickDelayed
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.broadcast.data.SmashGoldenEggNotify
import app.ui.binding2.SmashGoldenEggHeadlineBinding
import com.calviren.misu.R
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView

class SmashGoldenEggGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = SmashGoldenEggHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == HeadlineType.SmashGoldenEgg.uri) {
            updateUI(notify.smashGoldenEggNotify)
        }
    }

    fun updateUI(notify: SmashGoldenEggNotify?) {
        val safeNotify = notify ?: return
        // A null username becomes an empty string and a null coin becomes 0L, so the format string
        // always receives both arguments.
        binding.tvDesc.text = ResourceUtils.getString(R.string.headline_smash_golden_egg_desc, safeNotify.username?:"", safeNotify.coin?:0L)
        binding.ivAvatar.setImageUrl(safeNotify.avatar)
        binding.root.setOnThrottledClickDelayed {
            headlineOpListener?.onHeadlineClick(HeadlineType.SmashGoldenEgg, null)
        }
    }
}
