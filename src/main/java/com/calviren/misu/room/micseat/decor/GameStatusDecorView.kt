/*
 * Shows a small game-state icon near the top of a seat's avatar, driven by onSeatState. The image
 * view starts gone in a 10dp square, centered across the avatar decor and placed 25dp below its
 * top. Each state call picks the icon and its width and then shows it, or hides it for any code
 * other than join or gaming.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.result.lazyNone
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatStateListener
import app.util.DisplayUtils.dpToPx
import com.calviren.misu.room.R

class GameStatusDecorView(context: Context): BaseSeatDecor(context), SeatStateListener{

    override val viewId = R.id.id_mic_seat_game_status_decor

    private val gameStatusView by lazyNone {
        ImageView(context).apply {
            visibility = View.GONE
        }
    }

    override fun createView(): ImageView {
        return gameStatusView
    }

    private val layoutParams by lazyNone {
        ConstraintLayout.LayoutParams(dpToPx(10f), dpToPx(10f))
            .apply {
                startToStart = R.id.id_mic_seat_avatar_decor
                endToEnd = R.id.id_mic_seat_avatar_decor
                topToTop = R.id.id_mic_seat_avatar_decor
                topMargin = dpToPx(25f)
            }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    /**
     * JOIN uses a 10dp-wide icon and GAMING a 16dp-wide one, while the height stays at the 10dp
     * from the initial params. The width is written into the view's current layout params rather
     * than set through new params.
     */
    override fun onSeatState(state: Int) {
        if (state == GameStatus.JOIN.status) {
            createView().layoutParams.width = dpToPx(10f)
            createView().setImageResource(R.drawable.room_seat_ic_join)
            createView().visibility = View.VISIBLE
        }  else if (state == GameStatus.GAMING.status){
            createView().layoutParams.width = dpToPx(16f)
            createView().setImageResource(R.drawable.room_seat_ic_game)
            createView().visibility = View.VISIBLE
        }else {
            createView().visibility = View.GONE
        }
    }

}
