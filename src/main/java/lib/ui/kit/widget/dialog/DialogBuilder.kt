package lib.ui.kit.widget.dialog

import android.content.Context
import android.content.DialogInterface
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * QMUI's list dialog builders as the screens chain them: each setter hands back the same builder, setItems
 * lists the choices, setStyle picks the dialog theme that show() creates the dialog with.
 */
object DialogBuilder {
    /** A list with one checked item. */
    class SingleChoice(context: Context) : QMUIDialog.CheckableDialogBuilder(context) {
        private var style = com.qmuiteam.qmui.R.style.QMUI_Dialog

        override fun setCheckedIndex(checkedIndex: Int): SingleChoice = apply { super.setCheckedIndex(checkedIndex) }

        override fun setSkinManager(skinManager: QMUISkinManager?): SingleChoice = apply { super.setSkinManager(skinManager) }

        fun setItems(items: Array<out CharSequence>, listener: DialogInterface.OnClickListener): SingleChoice =
            apply { addItems(items, listener) }

        override fun setTitle(title: String?): SingleChoice = apply { super.setTitle(title) }

        fun setStyle(style: Int): SingleChoice = apply { this.style = style }

        override fun show(): QMUIDialog = create(style).apply { show() }
    }

    /** A plain list of choices. */
    class Simple(context: Context) : QMUIDialog.MenuDialogBuilder(context) {
        private var style = com.qmuiteam.qmui.R.style.QMUI_Dialog

        override fun setSkinManager(skinManager: QMUISkinManager?): Simple = apply { super.setSkinManager(skinManager) }

        fun setItems(items: Array<out CharSequence>, listener: DialogInterface.OnClickListener): Simple =
            apply { addItems(items, listener) }

        override fun setTitle(title: String?): Simple = apply { super.setTitle(title) }

        fun setStyle(style: Int): Simple = apply { this.style = style }

        override fun show(): QMUIDialog = create(style).apply { show() }
    }
}
