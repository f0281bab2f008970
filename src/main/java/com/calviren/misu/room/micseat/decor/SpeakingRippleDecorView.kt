/*
 * Shows an animated ripple ring around a mic seat's avatar while its occupant is speaking. The
 * seat calls onSeatSelect with the speaking flag, which starts or stops the animation on a
 * CircleRippleImageView set up from Config. createView and createLayoutParams hand BaseSeatDecor
 * that view and a square layout centred on the avatar decor. The view stays GONE until the first
 * start.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger2
import app.result.lazyNone
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatSelectListener
import app.util.DisplayUtils
import com.calviren.frame.commonui.imageview.CircleRippleImageView
import com.calviren.misu.room.R

class SpeakingRippleDecorView(
    private val hostContext: Context,
    private val config: Config = Config()
) : BaseSeatDecor(hostContext), SeatSelectListener {

    override val viewId: Int = R.id.id_mic_seat_speaking_ripple_decor

    /**
     * The dp defaults are turned into pixels when a Config is constructed, and each value goes
     * unchanged to the matching CircleRippleImageView setter.
     */
    data class Config(
        // 内圈的环宽度
        val rippleWidth: Int = DisplayUtils.dp2px(2f),
        // 内圈和外圈同心圆中间的间距
        val rippleSpace: Int = DisplayUtils.dp2px(5f),
        // 外圈的向外移动动画执行时长
        val rippleSpeed: Int = 500,
        // 内圈环宽边框
        val innerBorderWidth: Int = DisplayUtils.dp2px(1f),
        // 圆环开始动画渐现时长
        val rippleStartAlphaDuration: Long = 100L,
        // 圆环结束动画渐隐时长
        val rippleEndAlphaDuration: Long = 500L
    )

    private val view by lazyNone {
        CircleRippleImageView(hostContext).apply {
            visibility = View.GONE
            setRippleWidth(config.rippleWidth)
            setRippleSpace(config.rippleSpace)
            setRippleSpeed(config.rippleSpeed)
            setInnerBorderWidth(config.innerBorderWidth)
            // The outer border fills the gap between the enlarged view and the avatar on each
            // side. With baseSize 100 and maxScale() 1.2, the view is 120 and the border is (120 -
            // 100 + 2) / 2 = 11; the +2 adds one pixel after the halving.
            setOuterBorderWidth(((baseSize * maxScale()).toInt() - baseSize + 2) / 2)
            setRippleEndAlphaDuration(config.rippleEndAlphaDuration)
            setRippleStartAlphaDuration(config.rippleStartAlphaDuration)
        }
    }

    private val layoutParams by lazyNone {
        // The view is sized to the largest scale so the ring can grow beyond the avatar, and
        // constraining all four edges to the avatar decor centres it there.
        val size = (baseSize * maxScale()).toInt()
        ConstraintLayout.LayoutParams(size, size).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    /**
     * True makes the ring visible and animating, and false hides it and stops the ripple.
     */
    override fun onSeatSelect(speaking: Boolean) {
        Logger2.d("tag_room_seat", "showSpeaking, speaking:$speaking")
        if (speaking) {
            startRippleAnimation()
        }else{
            stopRippleAnimation()
        }
    }

    override fun createView(): CircleRippleImageView = view

    override fun createLayoutParams(): ConstraintLayout.LayoutParams = layoutParams

    /**
     * 开始水波纹动画
     */
    fun startRippleAnimation() {
        createView().apply {
            // The border is recomputed on every start, not only at creation, so it follows
            // baseSize and maxScale() as they are when the animation begins, while the layout size
            // stays as first computed.
            setOuterBorderWidth(((baseSize * maxScale()).toInt() - baseSize + 2) / 2)
            visibility = View.VISIBLE
            startRipple2()
        }
    }

    /**
     * 取消水波纹动画
     */
    fun stopRippleAnimation() {
        createView().apply {
            // Hiding happens in the same step as stopping, so a stopped ring is never left
            // visible.
            visibility = View.GONE
            stopRipple2()
        }
    }

}
