package core.view.popup.bubble.builder

import android.content.Context
import com.qmuiteam.qmui.widget.popup.QMUIPopups

object PopupFactory {
    /** A bubble popup [width] pixels wide. */
    fun create(context: Context?, width: Int) = PopupBuilder(QMUIPopups.popup(requireNotNull(context), width))
}
