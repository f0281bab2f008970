/*
 * An avatar view that inflates its layout into itself and is driven by outside calls. setImageUrl
 * loads the picture, and setAvatarClickToProfile makes taps open /userProfile with the uid.
 * setOnlineStatus shows either the online dot, the in-room group with its lottie view, or neither.
 */
package com.calviren.misu.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.view.setVisible
import app.route.Router
import com.calviren.misu.profile.data.UserOnlineStatus
import app.profile.binding.OnlineAvatarBinding

class CommonOnlineAvatarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = OnlineAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Passes uid as the Long extra extra_uid, which is the key UserProfileActivity_IBinder reads.
     */
    private fun openProfile(view: CommonOnlineAvatarView, uid: Long, v: View) {
        Router.buildRequest(view.context, "/userProfile")
                .withLong("extra_uid", uid)
                .navigate()
    }

    fun setAvatarClickToProfile(uid: Long, listener: (() -> Unit)? = null) {
        binding.clickToProfile.setOnClickListener {
            openProfile(this, uid, it)
        }
        // The listener runs once, right when the click handler is set, and not on each tap.
        listener?.invoke()
    }

    fun setImageUrl(url: String) {
        binding.ivAvatar.setImageUrl(url)
    }

    /**
     * Status values that match no branch leave the views unchanged. The join-room listener is
     * attached only for IN_ROOM and is never cleared by other states.
     */
    fun setOnlineStatus(status: Int, listener: View.OnClickListener?) {
        when (status) {
            UserOnlineStatus.ONLINE.status -> {
                binding.ivOnline.setVisible(true)
                binding.clInRoom.setVisible(false)
                binding.lottieOnline.setVisible(false)
            }
            UserOnlineStatus.OFFLINE.status -> {
                binding.ivOnline.setVisible(false)
                binding.clInRoom.setVisible(false)
                binding.lottieOnline.setVisible(false)
            }
            UserOnlineStatus.IN_ROOM.status -> {
                binding.ivOnline.setVisible(false)
                binding.clInRoom.setVisible(true)
                binding.lottieOnline.setVisible(true)
                binding.clickJoinRoom.setOnClickListener(listener)
            }
        }
    }
}
