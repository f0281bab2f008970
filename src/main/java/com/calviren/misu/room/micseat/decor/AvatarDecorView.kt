/*
 * Shows the seat avatar as a circular network image, placed at the top centre of the parent with a
 * top margin that depends on style. The view and its layout params are each built lazily once, and
 * the same instances are returned on every call. onSeatName loads the given URL, or shows the
 * default avatar when the URL is empty. onSeatLock replaces the image with a lock or unlock icon.
 * Before any callback runs, the view shows the unlock icon, and a failed load falls back to the
 * default avatar.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.generic.RoundingParams
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.misu.room.R
import app.result.lazyNone
import app.util.DisplayUtils.dpToPx
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatLockListener
import app.room.micseat.view.SeatNameListener

class AvatarDecorView(context:Context,private val style: Int) : BaseSeatDecor(context), SeatNameListener, SeatLockListener {

    /**
     * The other seat decors anchor their constraints to this id.
     */
    override val viewId: Int = R.id.id_mic_seat_avatar_decor

    private val avatarView by lazyNone {
        NetworkImageView(context).apply {
            setDefaultImageResId(R.drawable.room_micseat_seat_unlock_ic)
            setFailureImage(com.calviren.misu.R.drawable.common_default_avatar_ic)
            hierarchy.setRoundingParams(RoundingParams.asCircle())
        }
    }

    private val layoutParams by lazyNone {
        ConstraintLayout.LayoutParams(baseSize,baseSize).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // Style 1 gives a 4dp gap, and any other style value gives 10dp.
            topMargin = dpToPx(if (style == 1) 4F else 10F)
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams = layoutParams

    /**
     * Each call returns the one lazily built view, so the callbacks below always change the same
     * instance.
     */
    override fun createView(): NetworkImageView = avatarView

    override fun onSeatName(url: String) {
        if (url.isEmpty()) {
            createView().setActualImageResource(com.calviren.misu.R.drawable.common_default_avatar_ic)
        } else {
            // The default avatar stays on screen as the progress image while the URL loads.
            createView().setProgressBarImage(com.calviren.misu.R.drawable.common_default_avatar_ic)
            createView().setImageUrl(url)
        }
    }

    override fun onSeatLock(isLock: Boolean) {
        // Clears the progress image that onSeatName may have set, so only the lock or unlock icon
        // remains.
        createView().setProgressBarImage(null)
        createView().setActualImageResource(
                if (isLock) R.drawable.room_micseat_seat_lock_ic
                else R.drawable.room_micseat_seat_unlock_ic
        )
    }
}
