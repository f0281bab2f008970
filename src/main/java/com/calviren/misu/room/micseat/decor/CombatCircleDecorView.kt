/*
 * Draws a team-coloured circle the same size as the avatar and centred on it. The circle is shown
 * only while onSeatMute passes true. The background is chosen once, when the view is first built,
 * from the team of config.index. A seat with no team gets no background, so showing it displays
 * nothing visible.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calviren.misu.room.R
import app.result.lazyNone
import app.resource.ResourceUtils
import app.room.micseat.view.SeatMuteListener

class CombatCircleDecorView(context: Context, val config: BaseCombatDecorView.Config) : BaseCombatDecorView(context), SeatMuteListener {

    override val viewId: Int = R.id.id_mic_seat_combat_circle_decor

    private val view by lazyNone {
        View(context).apply {
            // For example, index 5 maps to RED and gets the red circle, while index 9 or null gets
            // no team and a null background.
            val team = teamOf(config.index)
            background = when(team) {
                TEAM.RED -> ResourceUtils.getDrawable(R.drawable.combat_circle_bg_red)
                TEAM.BLUE -> ResourceUtils.getDrawable(R.drawable.combat_circle_bg_blue)
                else -> null
            }
            // Hidden until onSeatMute shows it.
            visibility = View.GONE
        }
    }

    private val layoutParams by lazyNone {
        // Multiplying by 1F keeps the size equal to baseSize, which matches the avatar square.
        ConstraintLayout.LayoutParams((baseSize * 1F).toInt(), (baseSize * 1F).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    override fun createView(): View {
        return view
    }

    /**
     * Only toggles visibility; the team colour chosen at creation never changes.
     */
    override fun onSeatMute(show: Boolean) {
        // Shown only while a combat is in play.
        createView().visibility = if (show) View.VISIBLE else View.GONE
    }
}
