/*
 * Plays an SVGA animation as a frame around the avatar decor. The frame is a square 1.35 times
 * baseSize, centred on the avatar by constraining all four sides to it. onSeatInfo hides the view
 * when there is no decor or no animation entity. Otherwise it wraps the entity in a new drawable
 * and starts playback.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.calviren.misu.room.R
import app.result.lazyNone
import profile.decor.model.BaseDecor
import profile.decor.model.SVGAAvatarFrameDecor
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatInfoListener
import com.opensource.svgaplayer.SVGADrawable

class AvatarFrameDecorView(context: Context) : BaseSeatDecor(context),
    SeatInfoListener {

    override val viewId: Int = R.id.id_mic_seat_avatar_frame_decor

    private val frameView by lazyNone {
        SVGAImageView(context)
    }

    private val layoutParams by lazyNone {
        // For example, a baseSize of 100 px gives a 135 px square, with any fraction truncated by
        // toInt.
        val d = (baseSize * 1.35F).toInt();
        ConstraintLayout.LayoutParams(d, d).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    override fun createView(): SVGAImageView = frameView

    override fun onSeatInfo(decor: BaseDecor?) {
        if (decor == null) {
            createView().visibility = View.GONE
        } else if (decor != null && decor is SVGAAvatarFrameDecor) {
            val videoItem = decor.videoEntity
            if (videoItem == null) {
                createView().visibility = View.GONE
            } else {
                createView().visibility = View.VISIBLE
                createView().setImageDrawable(SVGADrawable(videoItem))
                // Playback restarts with a fresh drawable on every update that carries an entity.
                createView().startAnimation()
            }
        }
    }
}
