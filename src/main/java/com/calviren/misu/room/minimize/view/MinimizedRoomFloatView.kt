package com.calviren.misu.room.minimize.view

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.room.binding.MinimizedRoomFloatBinding
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import com.calviren.misu.room.sdk.service.roomService
import floatwindow.mode.data.FloatData

/**
 * The bubble a minimized room leaves on screen: the room's cover, and a close button that leaves the
 * room. MinimizeRoomManager adds it, opens the room on a click and leaves the room on close.
 */
class MinimizedRoomFloatView(data: FloatData) : BaseFloatView(data) {

    private val binding = MinimizedRoomFloatBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        roomService.stateFlow.roomInfo?.picUrl?.let { binding.avatarView.setImageUrl(it) }
    }

    fun setOnCloseClick(onClose: () -> Unit) {
        binding.btnClose.setOnClickListener { onClose() }
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.format = PixelFormat.TRANSLUCENT
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.gravity = Gravity.END or Gravity.BOTTOM
        return params
    }
}
