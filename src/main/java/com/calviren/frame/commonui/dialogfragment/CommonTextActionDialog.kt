/*
 * Shows a bottom sheet of text actions. The builder gathers TextAction entries and a listener, and
 * build hands both to a new dialog. initViews then adds one row per action to the item layout, in
 * list order. Enabled rows report their id to the listener and then dismiss; disabled rows are
 * greyed, use smaller text and get no click handler. The cancel button only dismisses and does not
 * notify the listener.
 */
package com.calviren.frame.commonui.dialogfragment

import android.util.TypedValue
import com.calviren.frame.commonui.R
import app.common.ui.binding.LineItemBinding
import app.common.ui.binding.TextActionItemBinding
import com.calviren.frame.commonui.model.action.TextAction
import com.calviren.frame.commonui.widget.BottomDialogFragment
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding

class CommonTextActionDialog : BottomDialogFragment(R.layout.dialog_common_action) {
    private val binding: LineItemBinding by viewBinding(LineItemBinding::bind)
    private var actionListener: CommonTextActionListener? = null
    /**
     * Row counter: the first row gets the top background and the others the normal one, and each
     * row's tag stores its position.
     */
    private var itemIndex: Int = 0
    /**
     * build passes the builder's own mutable list without copying it, so actions added to the
     * builder after build still appear when initViews runs.
     */
    private var textActionList: List<TextAction> = mutableListOf()

    interface CommonTextActionListener {
        fun onActionSelected(actionId: Int)
    }

    class CommonTextActionDialogBuilder {
        var actionListener: CommonTextActionListener? = null
        val actions = mutableListOf<TextAction>()

        fun setListener(listener: CommonTextActionListener?): CommonTextActionDialogBuilder {
            this.actionListener = listener
            return this
        }

        fun addAction(id: Int, textRes: Int, enabled: Boolean = true): CommonTextActionDialogBuilder {
            actions.add(TextAction(id, textRes, enabled = enabled))
            return this
        }

        fun build(): CommonTextActionDialog {
            val dialog = CommonTextActionDialog()
            dialog.setListener(actionListener)
            dialog.setActionList(actions)
            return dialog
        }
    }

    override fun initViews() {
        super.initViews()
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        // Reset before adding rows, so the numbering and the top background always start at the
        // first action.
        itemIndex = 0
        textActionList.forEach {
            addItem(it.id, ResourceUtils.getString(it.textRes), it.enabled)
        }
    }

    private fun addItem(id: Int, text: CharSequence, enabled: Boolean) {
        // The parent is passed with attachToRoot false; the row is attached only at the end, to
        // itemLayout.
        val itemBinding = TextActionItemBinding.inflate(layoutInflater, binding.root, false)
        // The view id is the action id, so two actions sharing an id produce rows with the same
        // view id.
        itemBinding.root.id = id
        itemBinding.root.text = text
        if (itemIndex == 0) {
            itemBinding.root.background = ResourceUtils.getDrawable(R.drawable.commonui_text_action_top)
        } else {
            itemBinding.root.background = ResourceUtils.getDrawable(R.drawable.commonui_text_action_normal)
        }
        // Post-increment: the tag stores this row's index (0, 1, 2, ...) and the counter then
        // advances for the next row.
        itemBinding.root.tag = itemIndex++
        if (enabled) {
            itemBinding.root.isEnabled = true
            // The listener is notified before dismiss is requested.
            itemBinding.root.setOnClickListener {
                actionListener?.onActionSelected(id)
                dismiss()
            }
            itemBinding.root.setTextColor(ResourceUtils.getColor(R.color.black))
            itemBinding.root.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        } else {
            itemBinding.root.isEnabled = false
            itemBinding.root.setTextColor(ResourceUtils.getColor(R.color.color_A9A9A9))
            itemBinding.root.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        }
        binding.itemLayout.addView(itemBinding.root)
    }

    fun setActionList(list: List<TextAction>) {
        textActionList = list
    }

    /**
     * Returns the dialog for chaining, unlike setActionList.
     */
    fun setListener(actionListener: CommonTextActionListener?): CommonTextActionDialog {
        this.actionListener = actionListener
        return this
    }
}
