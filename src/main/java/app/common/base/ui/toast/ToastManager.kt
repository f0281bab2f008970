package app.common.base.ui.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import app.resource.ResourceUtils
import com.calviren.frame.util.AppUtil

/**
 * Makes the app's toasts: white text on a dark rounded box in the middle of the screen, or the
 * system's plain toast where a toast may not bring its own view.
 */
object ToastManager {

    /**
     * From Android 11 a toast with its own view is only shown while the app is in the foreground.
     */
    fun isCustomToastEnabled(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !AppUtil.isAppInBackground
    }

    @Suppress("DEPRECATION")
    fun makeToast(context: Context, text: CharSequence, duration: Int): Toast {
        val density = context.resources.displayMetrics.density
        val textView = TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding((16 * density).toInt(), (10 * density).toInt(), (16 * density).toInt(), (10 * density).toInt())
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = 8 * density
            }
        }
        return Toast(context).apply {
            view = textView
            this.duration = duration
            setGravity(Gravity.CENTER, 0, 0)
        }
    }

    fun makeToast(context: Context, resId: Int, duration: Int): Toast {
        return makeToast(context, ResourceUtils.getString(resId), duration)
    }

    fun showSystemToast(text: CharSequence, duration: Int) {
        Toast.makeText(AppUtil.appContext, text, duration).show()
    }
}
