/*
 * Shows a one-button tips dialog. build() copies the builder's texts, content alignment and
 * listener into private fields, and initViews writes them into the bound views once the view
 * exists. Nothing goes into the fragment's arguments, so only the builder gives these fields their
 * values.
 */
package com.calviren.frame.commonui.dialogfragment

import android.view.Gravity
import android.view.View
import app.common.ui.binding.GotItDialogBinding
import com.calviren.frame.commonui.R
import com.calviren.frame.mvvm.view.viewBinding

/**
 * A tips dialog with an optional title, a content text and one button. The button calls the
 * listener, which dismisses the dialog itself; the close icon only dismisses. Settings are plain
 * fields set before showing, as in CommonDialog.
 */
class CommonTipsDialog : BaseDialogFragment(R.layout.dialog_got_it) {
    private val binding by viewBinding(GotItDialogBinding::bind)

    private var title: String = ""
    private var content: String = ""
    private var buttonText: String = ""
    private var contentGravity: Int = Gravity.CENTER
    private var listener: CommonTipsDialogListener? = null

    override fun initViews() {
        super.initViews()
        // An empty title hides the whole title row rather than leaving a blank line.
        if (title.isNotEmpty()) {
            binding.titleText.text = title
        } else {
            binding.titleLayout.visibility = View.GONE
        }
        binding.contentText.text = content
        binding.contentText.gravity = contentGravity
        // An empty button text keeps the label the layout already gives the button.
        if (buttonText.isNotEmpty()) {
            binding.gotItButton.text = buttonText
        }
        binding.gotItButton.setOnClickListener {
            // onConfirm returns Unit, which is not null, so dismiss runs only when no listener is
            // set. With a listener, the dialog stays open until that listener dismisses it.
            listener?.onConfirm(this) ?: dismiss()
        }
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    interface CommonTipsDialogListener {
        fun onConfirm(dialog: CommonTipsDialog)
    }

    /**
     * The listener form that gets the button click as onClick.
     */
    interface OnButtonClickListener {
        fun onClick(dialog: CommonTipsDialog)
    }

    /**
     * The defaults match the dialog's own: no title, empty content, the layout's button label and
     * centred content.
     */
    open class CommonTipsDialogBuilder {
        private var title: String = ""
        private var content: String = ""
        private var buttonText: String = ""
        private var contentGravity: Int = Gravity.CENTER
        private var listener: CommonTipsDialogListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setContentText(content: String) = apply { this.content = content }

        fun setContent(content: String) = setContentText(content)

        fun setButtonText(text: String) = apply { buttonText = text }

        fun setContentGravity(gravity: Int) = apply { contentGravity = gravity }

        fun setListener(listener: CommonTipsDialogListener?) = apply { this.listener = listener }

        /**
         * Adapts the onClick form to onConfirm. Both setters fill the same field, so whichever is
         * called last wins.
         */
        fun setOnButtonClickListener(listener: OnButtonClickListener) = setListener(object : CommonTipsDialogListener {
            override fun onConfirm(dialog: CommonTipsDialog) = listener.onClick(dialog)
        })

        fun build(): CommonTipsDialog {
            val dialog = CommonTipsDialog()
            dialog.title = title
            dialog.content = content
            dialog.buttonText = buttonText
            dialog.contentGravity = contentGravity
            dialog.listener = listener
            return dialog
        }
    }

    /**
     * The same builder under a shorter name; it adds nothing.
     */
    class Builder : CommonTipsDialogBuilder()
}
