/*
 * Draws a circle marking a seat's game state, centered on the avatar decor and sized to baseSize.
 * The plain view starts gone. onSeatIndex then swaps its background between a join drawable and a
 * gaming drawable and shows it, or hides the view for any other value.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ResourceUtils
import app.result.lazyNone
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatIndexListener
import com.calviren.misu.room.R

class GameCircleDecorView(context: Context): BaseSeatDecor(context), SeatIndexListener{

    override val viewId = R.id.id_mic_seat_game_circle_decor

    private val gameCircleView by lazyNone {
        View(context).apply {
            visibility = View.GONE
        }
    }

    override fun createView(): View {
        return gameCircleView
    }

    /**
     * 1.0f*baseSize truncated is baseSize itself, so the circle matches the base seat size
     * exactly.
     */
    private val layoutParams by lazyNone {
        val size  = (1.0f*baseSize).toInt()
        ConstraintLayout.LayoutParams(size, size)
            .apply {
                startToStart = R.id.id_mic_seat_avatar_decor
                endToEnd = R.id.id_mic_seat_avatar_decor
                topToTop = R.id.id_mic_seat_avatar_decor
                bottomToBottom = R.id.id_mic_seat_avatar_decor
            }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    /**
     * The incoming value is matched against the GameStatus codes: 1 shows the join background and
     * 2 the gaming one. 0, or any value not listed, hides the view without clearing the background
     * it last had.
     */
    override fun onSeatIndex(index: Int) {
        if (index == GameStatus.JOIN.status) {
            createView().background = ResourceUtils.getDrawable(R.drawable.game_circle_bg_join)
            createView().visibility = View.VISIBLE
        } else if(index == GameStatus.GAMING.status) {
            createView().background = ResourceUtils.getDrawable(R.drawable.game_circle_bg_gaming)
            createView().visibility = View.VISIBLE
        } else {
            createView().visibility = View.GONE
        }
    }



}
