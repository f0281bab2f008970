/*
 * Shows a confirm/cancel dialog. Its title, content, button labels, alignment and cancel options
 * are kept in plain fields. initViews copies them onto the inflated views, and onStart sizes the
 * window and applies cancelability. The nested builder collects the same options and copies them
 * onto a new dialog in build. Every setter must therefore run before the views are set up, because
 * later field changes are not pushed to views that already exist. Clicks go to an optional
 * listener: confirm only notifies it, while cancel dismisses first and then notifies.
 */
package com.calviren.frame.commonui.dialogfragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.calviren.frame.commonui.R
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.common.ui.binding.ConfirmDialogBinding
import app.util.DisplayUtils
import app.util.FormatUtils

class CommonDialog : BaseDialogFragment(R.layout.dialog_common) {
    private val binding by viewBinding(ConfirmDialogBinding::bind)

    private var listener: CommonDialogListener? = null
    private var title: String = ""
    private var content: String = ""
    /**
     * When true, initViews swaps the button backgrounds and writes fixed cancel/confirm strings
     * onto the buttons, which overrides any labels given through setConfirmText and setCancelText.
     */
    private var confirmBtnWeak: Boolean = false
    /**
     * False hides both the cancel button's layout and the close icon, so the dialog can only close
     * through the listener or, if allowed, by touching outside.
     */
    private var showCloseBtn: Boolean = true
    /**
     * onStart applies this to both touch-outside cancel and isCancelable, so false also stops
     * back-press dismissal.
     */
    private var canceledOnTouchOutsideValue: Boolean = true
    private var align: Int = Gravity.CENTER
    /**
     * An empty string keeps the layout's default label; the same holds for cancelStr.
     */
    private var confirmStr: String = ""
    private var cancelStr: String = ""

    fun disableCancelBtn() {
        showCloseBtn = false
    }

    override fun initViews() {
        super.initViews()
        // An empty title hides the title row and gives the content a 24dp top margin in its place.
        // The cast assumes contentText sits in a LinearLayout; any other parent would throw
        // ClassCastException.
        if (title.isNotEmpty()) {
            binding.titleText.text = title
        } else {
            binding.titleLayout.visibility = View.GONE
            val layoutParams = binding.contentText.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.dp2px(24F)
        }
        if (confirmStr.isNotEmpty()) {
            binding.confirmButton.text = confirmStr
        }
        if (cancelStr.isNotEmpty()) {
            binding.cancelButton.text = cancelStr
        }
        // Runs after the custom label assignments above, so the fixed strings set here always win
        // over them.
        if (confirmBtnWeak) {
            // Weak mode swaps the styles and labels of the two buttons
            binding.confirmButton.background = ResourceUtils.getDrawable(R.drawable.common_cancel_bg)
            binding.cancelButton.background = ResourceUtils.getDrawable(R.drawable.common_confirm_weak_bg)
            binding.cancelButton.setTextColor(ResourceUtils.getColor(R.color.color_593D3D))
            binding.confirmButton.text = ResourceUtils.getString(R.string.commonui_cancel)
            binding.cancelButton.text = ResourceUtils.getString(R.string.commonui_confirm)
        }
        // Content is parsed as HTML, so tags in it are rendered rather than shown literally.
        binding.contentText.text = FormatUtils.fromHtml(content)
        if (!showCloseBtn) {
            binding.cancelLayout.visibility = View.GONE
            binding.closeIcon.visibility = View.GONE
        }
        // Confirm does not dismiss the dialog; the listener receives the dialog and must dismiss
        // it itself if needed.
        binding.confirmButton.setOnClickListener {
            listener?.onConfirm(this)
        }
        // The close icon below only dismisses and never calls onCancel, so the listener cannot
        // tell a close-icon tap from an outside touch.
        binding.cancelButton.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.contentText.gravity = align
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (null != window) {
            // Width is the screen width minus 40dp in total; for example, 1080px at 3x density
            // gives 1080 - 120 = 960px. Height wraps the content, and the transparent background
            // leaves only the layout itself drawn.
            window.setLayout(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40F), WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setCanceledOnTouchOutside(canceledOnTouchOutsideValue)
        isCancelable = canceledOnTouchOutsideValue
    }

    fun setCancelText(str: String) {
        cancelStr = str
    }

    fun setCanceledOnTouchOutsideValue(canceledOnTouchOutsideValue: Boolean) {
        this.canceledOnTouchOutsideValue = canceledOnTouchOutsideValue
    }

    fun setCommonDialogListener(listener: CommonDialogListener?) {
        this.listener = listener
    }

    fun setConfirmBtnWeak(confirmBtnWeak: Boolean) {
        this.confirmBtnWeak = confirmBtnWeak
    }

    fun setConfirmText(str: String) {
        confirmStr = str
    }

    fun setContentAlign(align: Int) {
        this.align = align
    }

    fun setContentText(content: String) {
        this.content = content
    }

    fun setTitleText(title: String) {
        this.title = title
    }

    interface CommonDialogListener {
        fun onConfirm(dialog: CommonDialog)
        fun onCancel()
    }

    /**
     * Fields are JvmField, so Java callers can set them directly instead of going through the
     * chained setters.
     */
    class CommonDialogBuilder {
        @JvmField
        var title: String = ""
        @JvmField
        var content: String = ""
        @JvmField
        var showCloseBtn: Boolean = true
        @JvmField
        var canceledOnTouchOutsideValue: Boolean = true
        @JvmField
        var align: Int = Gravity.CENTER
        @JvmField
        var listener: CommonDialogListener? = null
        @JvmField
        var confirmText: String = ""
        @JvmField
        var cancelText: String = ""
        @JvmField
        var confirmBtnWeak: Boolean = false

        fun setConfirmBtnWeak(confirmBtnWeak: Boolean): CommonDialogBuilder {
            this.confirmBtnWeak = confirmBtnWeak
            return this
        }

        fun setTitleText(title: String): CommonDialogBuilder {
            this.title = title
            return this
        }

        fun setContentText(content: String): CommonDialogBuilder {
            this.content = content
            return this
        }

        fun disableCancelBtn(): CommonDialogBuilder {
            this.showCloseBtn = false
            return this
        }

        fun setCanceledOnTouchOutsideValue(canceledOnTouchOutsideValue: Boolean): CommonDialogBuilder {
            this.canceledOnTouchOutsideValue = canceledOnTouchOutsideValue
            return this
        }

        fun setCommonDialogListener(listener: CommonDialogListener?): CommonDialogBuilder {
            this.listener = listener
            return this
        }

        fun setContentAlign(align: Int): CommonDialogBuilder {
            this.align = align
            return this
        }

        fun setConfirmText(confirmText: String): CommonDialogBuilder {
            this.confirmText = confirmText
            return this
        }

        fun setCancelText(cancelText: String): CommonDialogBuilder {
            this.cancelText = cancelText
            return this
        }

        /**
         * Copies every option onto a fresh dialog. disableCancelBtn is called only when
         * showCloseBtn is false, because the dialog has no setter to turn the button back on.
         */
        fun build(): CommonDialog {
            val dialog = CommonDialog()
            dialog.setTitleText(title)
            dialog.setContentText(content)
            if (!showCloseBtn) {
                dialog.disableCancelBtn()
            }
            dialog.setConfirmText(confirmText)
            dialog.setCancelText(cancelText)
            dialog.setCanceledOnTouchOutsideValue(canceledOnTouchOutsideValue)
            dialog.setCommonDialogListener(listener)
            dialog.setContentAlign(align)
            dialog.setConfirmBtnWeak(confirmBtnWeak)
            return dialog
        }
    }
}
