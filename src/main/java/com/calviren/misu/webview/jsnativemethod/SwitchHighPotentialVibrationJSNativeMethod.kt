/*
 * Handles the "switchHighPotentialVibration" bridge call by turning the page's open flag into a
 * switch value and applying it through the profile module as the high-potential vibration prompt
 * decoration. It then answers with the state that the module reports back. The work runs in a
 * coroutine on the UI dispatcher.
 */
package com.calviren.misu.webview.jsnativemethod

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.webview.jsbridge.data.JSResponse
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.profile.decorate.data.HighPotentialVibrationSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.result.Result2 as Result
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import profile.module.ProfileModule
import profile.decor.model.HighPotentialVibrationPromptDecor
import app.actions.SwitchHighPotentialVibrationRequest
import app.actions.SwitchHighPotentialVibrationResult

class SwitchHighPotentialVibrationJSNativeMethod : JSHandler<SwitchHighPotentialVibrationRequest, SwitchHighPotentialVibrationResult> {
    override val name: String = "switchHighPotentialVibration"

    override fun handle(
        data: SwitchHighPotentialVibrationRequest,
        callback: JSCallback<SwitchHighPotentialVibrationResult>?,
    ) {
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val value = if (data.open) HighPotentialVibrationSwitch.OPEN.switch
            else HighPotentialVibrationSwitch.CLOSE.switch
            // The switch value is passed as text, so it is converted with toString before being
            // applied.
            val result = ProfileModule.applyDecoration(
                DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT,
                value.toString()
            )
            if (result is Result.Success) {
                val decor = result.data as? HighPotentialVibrationPromptDecor
                // The reply reflects the returned decoration, not the request: if the data isn't a
                // HighPotentialVibrationPromptDecor, the page is told the switch is off.
                val isOpen = decor != null && decor.open == HighPotentialVibrationSwitch.OPEN.switch
                callback?.onSuccess(SwitchHighPotentialVibrationResult(isOpen))
            } else if (result is Result.Failure) {
                callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            }
        }
    }
}
