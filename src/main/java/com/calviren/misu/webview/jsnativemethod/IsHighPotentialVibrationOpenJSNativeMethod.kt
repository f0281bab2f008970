/*
 * Answers the JS call isHighPotentialVibrationOpen by loading the cached user's
 * HIGH_POTENTIAL_VIBRATION_PROMPT decoration. It reports whether that decoration's open value
 * equals the OPEN switch value. The request data is ignored, and the lookup runs on the UI
 * dispatcher.
 */
package com.calviren.misu.webview.jsnativemethod

import app.result.Result2
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import profile.module.ProfileModule
import profile.decor.model.HighPotentialVibrationPromptDecor
import app.actions.IsHighPotentialVibrationOpenResult
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.webview.jsbridge.data.JSResponse
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.profile.decorate.data.HighPotentialVibrationSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Description: 查询 HIGH_POTENTIAL_VIBRATION_PROMPT 装扮开关是否开启
 */
class IsHighPotentialVibrationOpenJSNativeMethod : JSHandler<Any, IsHighPotentialVibrationOpenResult> {
    private val methodName = "isHighPotentialVibrationOpen"
    override val name: String
        get() = methodName

    override fun handle(data: Any, callback: JSCallback<IsHighPotentialVibrationOpenResult>?) {
        CoroutineScope(Dispatcher.instance.uiDispatcher).launch {
            when (val result =
                ProfileModule.getDecorateDetail(ProfileModule.getCachedUid(), DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT)) {
                is Result2.Success -> {
                    // If the returned data is not a HighPotentialVibrationPromptDecor, the safe
                    // cast gives null. The call still succeeds, with the flag computed from that
                    // null rather than reported as an error.
                    callback?.onSuccess(
                        IsHighPotentialVibrationOpenResult(
                            (result.data as? HighPotentialVibrationPromptDecor)?.open ==
                                HighPotentialVibrationSwitch.OPEN.switch
                        )
                    )
                }
                is Result2.Failure -> callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            }
        }
    }
}
