/*
 * Toast helpers that switch to the UI thread and choose the custom or system toast on each call.
 * Result2 helpers turn success into a generic success message, and failure into the error's own
 * message or a generic failure text.
 */
package app.ui.toast

import android.widget.Toast
import app.result.ApiError
import app.result.Result2
import app.common.base.ui.toast.ToastManager
import app.resource.ResourceUtils
import com.calviren.frame.commonui.R
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.runOnUiThread

@JvmOverloads
fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    runOnUiThread {
        // Custom toast when enabled, otherwise fall back to the system toast
        if (ToastManager.isCustomToastEnabled()) {
            ToastManager.makeToast(AppUtil.appContext, text, duration).show()
        } else {
            ToastManager.showSystemToast(text, duration)
        }
    }
}

@JvmOverloads
fun showToastRes(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    runOnUiThread {
        if (ToastManager.isCustomToastEnabled()) {
            ToastManager.makeToast(AppUtil.appContext, resId, duration).show()
        } else {
            ToastManager.showSystemToast(ResourceUtils.getString(resId), duration)
        }
    }
}

fun showToastResWithDuration(resId: Int, duration: Int) = showToastRes(resId, duration)

fun showResultToast(rlt: Result2<*>) {
    // Success shows the generic success string and Failure goes to showErrorToast; any other
    // Result2 subtype shows nothing.
    when (rlt) {
        is Result2.Success<*> -> {
            showToast(ResourceUtils.getString(R.string.common_success))
        }
        is Result2.Failure -> {
            showErrorToast(rlt.error, ResourceUtils.getString(R.string.common_failed))
        }
        else -> {
        }
    }
}

/**
 * This extension and the top-level function would both compile to a static method taking one
 * Result2, so this one is renamed for the JVM.
 */
@JvmName("showResultToastOf")
fun Result2<*>.showResultToast() = showResultToast(this)

fun showFailure(rlt: Result2<*>) {
    when (rlt) {
        is Result2.Failure -> {
            showErrorToast(rlt.error, ResourceUtils.getString(R.string.common_failed))
        }
        else -> {
        }
    }
}

@JvmName("showFailureOf")
fun Result2<*>.showFailure() = showFailure(this)

fun showErrorToast(error: ApiError, errorMsg: CharSequence?) {
    // The error's own message wins over the fallback text
    when {
        // For example, msg "Timeout" shows "Timeout". An empty msg with fallback "Failed" shows
        // "Failed". If both are empty, nothing is shown.
        error.msg.isNotEmpty() -> {
            showToast(error.msg)
        }
        errorMsg.isNullOrEmpty() -> {
        }
        else -> {
            showToast(errorMsg)
        }
    }
}
