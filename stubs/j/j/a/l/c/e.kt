package j.j.a.l.c

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * QMUI's tip dialog as BaseActivity uses it, under its shrunk name: the served QMUI 2.0.1 tip dialog has no
 * title and no timed close, so this wraps it. b(context) starts a builder: h = icon type, f = title,
 * i = tip word, g = how long the tip shows in ms (it closes by itself after that), a = create.
 */
class e private constructor(private val dialog: QMUITipDialog, private val duration: Long) {
    private val handler = Handler(Looper.getMainLooper())

    val isShowing: Boolean get() = dialog.isShowing

    fun show() {
        dialog.show()
        if (duration > 0) handler.postDelayed(::dismiss, duration)
    }

    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        dialog.dismiss()
    }

    class Builder(private val context: Context) {
        private var iconType = QMUITipDialog.Builder.ICON_TYPE_NOTHING
        private var title: CharSequence? = null
        private var tipWord: CharSequence? = null
        private var duration = 0L

        fun h(iconType: Int) = apply { this.iconType = iconType }

        fun f(title: CharSequence?) = apply { this.title = title }

        fun i(tipWord: CharSequence?) = apply { this.tipWord = tipWord }

        fun g(duration: Long) = apply { this.duration = duration }

        fun a(): e {
            val text = listOfNotNull(title, tipWord).joinToString("\n")
            val builder = QMUITipDialog.Builder(context).setIconType(iconType)
            if (text.isNotEmpty()) builder.setTipWord(text)
            return e(builder.create(), duration)
        }
    }

    companion object {
        fun b(context: Context) = Builder(context)
    }
}
