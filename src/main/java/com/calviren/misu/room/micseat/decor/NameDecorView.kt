/*
 * Shows the text label under a seat's avatar, centered below the avatar decor with a 7dp gap. One
 * single-line, end-ellipsized text view serves two callers. showName fills it with a user's name,
 * an optional verified badge and level-based name styling. onSeatLevel replaces it with a host
 * label or the seat number in a dimmer white. Each path sets its own text color and styling, so
 * whichever call came last decides how the label looks.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resource.ResourceUtils
import app.level.view.SvipViewHelper
import app.result.lazyNone
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatLevelListener
import app.room.micseat.view.SeatNameDisplay
import app.util.DisplayUtils.dpToPx
import com.calviren.misu.R
import com.calviren.misu.room.sdk.data.MicIndex

class NameDecorView(context: Context): BaseSeatDecor(context), SeatNameDisplay, SeatLevelListener {

    override val viewId: Int = com.calviren.misu.room.R.id.id_mic_seat_name_decor

    private val nameView by lazyNone {
        AppCompatTextView(context).apply {
            // The size is given in pixels converted from 12dp, so it does not follow the system
            // font scale as an sp size would.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12f).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(dpToPx(2f), 0, dpToPx(2f), 0)
            typeface = Typeface.create("rubik_regular", Typeface.NORMAL)
        }
    }

    override fun createView(): AppCompatTextView {
        return nameView
    }

    private val layoutParams by lazyNone {
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            .apply {
                startToStart = com.calviren.misu.room.R.id.id_mic_seat_avatar_decor
                endToEnd = com.calviren.misu.room.R.id.id_mic_seat_avatar_decor
                topToBottom = com.calviren.misu.room.R.id.id_mic_seat_avatar_decor
                topMargin = dpToPx(7f)
            }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    /**
     * The text color is reset to white on every call because onSeatLevel leaves the view in a
     * dimmer white.
     */
    override fun showName(name: String, vipLevel: Int, svipLevel: Int, approvalHost: Int) {
        createView().setTextColor(ResourceUtils.getColor(R.color.white))
        createView().text = name
        // An approvalHost value of 0 means no badge; any other value shows it.
        val verifiedIcon  = if (approvalHost == 0){
            null
        }else {
            ContextCompat.getDrawable(context, R.drawable.common_verified_ic)
        }
        // setCompoundDrawablesRelative draws with the drawable's existing bounds, so the badge
        // needs explicit 16dp bounds. When the badge is null, the end slot is cleared instead.
        verifiedIcon?.setBounds(0,0, dpToPx(16f),dpToPx(16f))
        createView().compoundDrawablePadding = dpToPx(2f)
        // Relative placement puts the badge at the text's end, which is the left side in a
        // right-to-left layout.
        createView().setCompoundDrawablesRelative(null,null,verifiedIcon,null)
        SvipViewHelper.applyNameGradient(svipLevel, vipLevel, createView())
    }

    override fun onSeatLevel(micIndex: Int) {
        createView().setTextColor(ResourceUtils.getColor(R.color.color_80FFFFFF))
        // A seat whose index maps to MicIndex.HOST shows the host string. Any other seat shows its
        // raw index, so 3 becomes "3".
        createView().text = when (MicIndex.fromIndex(micIndex)) {
            MicIndex.HOST -> ResourceUtils.getString(R.string.common_room_host)
            else -> micIndex.toString()
        }
        // The same view also shows names passed through applyNameGradient. Clearing the paint
        // shader here stops any shader still on the paint from painting the seat label in place of
        // the plain color.
        createView().paint.shader = null
    }

}
