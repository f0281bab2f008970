/*
 * Places a mute icon at the bottom-end corner of a seat's avatar. The constructor flag muted only
 * picks the icon's size and offset when the layout params are first built. Showing and hiding is
 * left to onSeatSpeaking, and the icon starts gone.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.result.lazyNone
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatSpeakingListener
import app.util.DisplayUtils.dpToPx
import com.calviren.misu.room.R

class MuteDecorView(context: Context, private val muted: Boolean): BaseSeatDecor(context), SeatSpeakingListener {
    override val viewId: Int = R.id.id_mic_seat_mute_decor

    private val muteView by lazyNone {
        ImageView(context).apply {
            setImageResource(R.drawable.room_micseat_seat_mute_ic)
            visibility = View.GONE
        }
    }

    override fun createView(): ImageView {
        return muteView
    }

    private val layoutParams by lazyNone {
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            .apply {
                endToEnd = R.id.id_mic_seat_avatar_decor
                bottomToBottom = R.id.id_mic_seat_avatar_decor
                // With muted true the icon is a 10dp square; otherwise it is a 24dp square. The
                // negative bottomMargin pushes it past the avatar's bottom edge, by 1dp for the
                // small icon and by 3dp for the large one.
                if (muted) {
                    height = dpToPx(10f)
                    width = dpToPx(10f)
                    bottomMargin = dpToPx(-1f)
                } else {
                    height = dpToPx(24f)
                    width = dpToPx(24f)
                    bottomMargin = dpToPx(-3f)
                }
            }

    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    override fun onSeatSpeaking(mute: Boolean) {
        // Visibility follows the mute flag passed here, not the muted flag given at construction.
        createView().visibility = if (mute) View.VISIBLE else View.GONE
    }
}
