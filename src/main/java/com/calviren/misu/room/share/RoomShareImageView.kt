/*
 * Shows a share icon that, one minute after the view is attached, shrinks out and comes back as a
 * randomly chosen Facebook or WhatsApp icon, exposing that choice through currentChannel. Once the
 * channel icon has grown back in, a hide step is scheduled 30 seconds later. It shrinks the view,
 * restores the generic icon and clears currentChannel. The pick is posted only on attach, so the
 * cycle runs once per attach. Detaching cancels both pending runnables and any running animation.
 */
package com.calviren.misu.room.share

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calviren.frame.share.data.ShareChannel
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.room.R
import kotlin.random.Random
import app.share2.ShareModule

class RoomShareImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Index range 0..1 in pickRunnable must match this list's size.
     */
    private val channels = listOf(ShareChannel.FB, ShareChannel.WHATSAPP)
    var currentChannel: ShareChannel? = null

    init {
        setImageResource(R.drawable.icon_ic_share)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 60_000 ms is one minute before the first channel pick.
        postDelayedOnUiThread(pickRunnable, 60_000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallback(pickRunnable)
        removeCallback(hideRunnable)
        clearAnimation()
    }

    private val hideRunnable = Runnable {
        animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(150)
            .withEndAction { resetIcon() }
            .start()
    }

    private fun resetIcon() {
        setImageResource(R.drawable.icon_ic_share)
        // Cleared only after the fade-out finishes, so the channel stays active while the icon
        // shrinks.
        currentChannel = null
        animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150)
            .start()
    }

    private val pickRunnable = Runnable {
        // Picks index 0 or 1 at random, giving either channel with equal chance.
        val channel = channels[(0..1).random(Random)]
        // Set before the animation starts, so a click during the 150 ms shrink already uses the
        // new channel while the old icon is still visible.
        currentChannel = channel
        animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(150)
            .withEndAction { showChannelIcon(channel) }
            .start()
    }

    private fun showChannelIcon(channel: ShareChannel) {
        setImageResource(ShareModule.getChannelIconRes(channel))
        animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150)
            .withEndAction { scheduleHide() }
            .start()
    }

    private fun scheduleHide() {
        // The channel icon stays for 30 seconds after its grow-in animation ends.
        postDelayedOnUiThread(hideRunnable, 30_000)
    }
}
