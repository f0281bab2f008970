/*
 * Plays emotion effects over a seat's avatar: onSeatEvent turns each incoming notification into an
 * effect item and hands it to the single EffectView this decor returns from createView.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.emotion.EmotionModule
import app.emotion.data.EmotionNotify
import app.result.lazyNone
import app.room.emotion.effect.EmotionEffectItem
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatEventListener
import com.calviren.frame.effect.view.EffectView
import com.calviren.misu.room.R

class EmotionDecorView(context: Context): BaseSeatDecor(context), SeatEventListener {

    override val viewId: Int = R.id.id_mic_seat_emotion

    private val emotionView by lazyNone {
        EffectView(context)
    }
    override fun createView(): EffectView {
        return emotionView
    }

    /**
     * The params start as a baseSize square, then width and height are overwritten to 1.22 times
     * that, so baseSize 100 gives 122 by 122. Pinning all four sides to the avatar decor centers
     * the larger view on the avatar.
     */
    private val layoutParams by lazyNone {
        ConstraintLayout.LayoutParams(baseSize, baseSize)
            .apply {
                startToStart = R.id.id_mic_seat_avatar_decor
                endToEnd = R.id.id_mic_seat_avatar_decor
                topToTop = R.id.id_mic_seat_avatar_decor
                bottomToBottom = R.id.id_mic_seat_avatar_decor
                width = (baseSize * 1.22f).toInt()
                height = (baseSize * 1.22f).toInt()
            }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    /**
     * describeNotify supplies the effect path; when it returns null, the notification is dropped
     * and nothing plays.
     */
    override fun onSeatEvent(notify: EmotionNotify) {
        EmotionModule.describeNotify(notify)?.let { path ->
            EmotionEffectItem(path, emotionNotify = notify)
                .let { item ->
                    createView().play(item)
                }
        }
    }

}
