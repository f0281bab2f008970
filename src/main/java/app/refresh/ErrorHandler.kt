package app.refresh

import android.content.Context
import app.result.Result2
import app.ui.toast.showFailure

/**
 * Shows a failed result's error to the user.
 */
object ErrorHandler {
    fun handle(context: Context, result: Result2.Failure) {
        showFailure(result)
    }
}
