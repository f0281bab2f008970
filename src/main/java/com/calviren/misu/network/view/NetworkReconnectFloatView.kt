/*
 * Shows a thin bar pinned to the top of the screen as a float window, sized to full width and to
 * the height of its content. The window is translucent and takes neither focus nor touches, so the
 * screen beneath keeps working.
 */
package com.calviren.misu.network.view

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.ui.binding2.NetworkReconnectFloatBinding
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import floatwindow.mode.data.FloatData

/**
 * The "network_disconnect_tip" float: a bar along the top of the screen while the connection is lost.
 */
class NetworkReconnectFloatView(data: FloatData) : BaseFloatView(data) {

    /**
     * Inflated without a parent, then set as the content view in init.
     */
    private val binding = NetworkReconnectFloatBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.format = PixelFormat.TRANSLUCENT
        // Without these flags the bar would take focus and touches, blocking the app below it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        params.gravity = Gravity.TOP
        return params
    }
}
