/*
 * A dialog fragment that shows a title, message, optional header image and a confirm and cancel
 * button. Builder collects the settings and calls newInstance, which puts the display content into
 * the arguments Bundle and the callbacks and cancel flags into fields. When the view is ready,
 * initViews reads the Bundle back, fills the views and then calls updateThemeColor to pick the
 * background and text colors. onViewCreated wires the buttons, and onStart sizes the window and
 * attaches the cancel listener. Button taps run their callback first and then close the dialog
 * unless closing was turned off.
 */
package com.calviren.frame.commonui.widget

import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.R
import app.common.ui.binding.CommonDialogBinding
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.data.CommonThemeColor
import app.util.DisplayUtils
import com.facebook.common.util.UriUtil

open class CommonDialog : BaseDialogFragment(R.layout.layout_common_dialog) {

    private val binding: CommonDialogBinding by viewBinding(CommonDialogBinding::bind)

    /**
     * 肯定按钮回调
     */
    var onPositive: (() -> Unit)? = null

    /**
     * 否定按钮回调
     */
    var onNegative: (() -> Unit)? = null

    /**
     * 关闭回调
     */
    var onClose: (() -> Unit)? = null

    /**
     * Dialog dismiss回调
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * Dialog 取消回调
     */
    var onCancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Read from the arguments in initViews. When false, a button tap only runs its callback and
     * the caller must close the dialog.
     */
    private var isDismissAfterClick = true
    /**
     * Color resource id for the title. 0 means no override, so the title uses the theme text
     * color.
     */
    var titleColor: Int = 0
    /**
     * Set only by newInstance and reported by getCancelable. Builder has no setter for it, so
     * build() always passes false; the same holds for mCanceledOnTouchOutside.
     */
    private var mCancelable = false
    private var mCanceledOnTouchOutside = false
    /**
     * Loaded in initViews before updateThemeColor, because whether it is null decides between the
     * full and the half background.
     */
    var headerIconUri: Uri? = null

    /**
     * 勾选框回调
     */
    var onCheckboxOpt: ((Boolean) -> Unit)? = null

    override fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun initViews() {
        headerIconUri = arguments?.getParcelable(KEY_HEADER_ICON_URI)
        val title = arguments?.getCharSequence(KEY_TITLE)
        val message = arguments?.getCharSequence(KEY_MESSAGE)
        // Bundle.getInt returns 0 for a missing key, so this is null only when arguments is null.
        // Builder always stores a value, Gravity.CENTER by default.
        val messageGravity = arguments?.getInt(KEY_MESSAGE_GRAVITY)
        titleColor = arguments?.getInt(KEY_TITLE_COLOR) ?: 0
        val positiveText = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        val showDefaultConfirm = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)
        val negativeText = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        // Defaults to true both when the key is missing and when there are no arguments.
        isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true

        // With no title, the message goes into titleText and messageText is hidden. Example: title
        // null and message "Delete?" shows "Delete?" in the title slot, colored by titleColor if
        // one is set.
        if (title.isNullOrEmpty()) {
            binding.messageText.visibility = View.GONE
            initMessageView(binding.titleText, message, messageGravity)
        } else {
            binding.titleText.text = title
            initMessageView(binding.messageText, message, messageGravity)
        }

        // The confirm button is hidden only when it has no text and showDefaultConfirm is false;
        // otherwise it keeps what the layout gives it.
        if (positiveText.isNullOrEmpty()) {
            if (showDefaultConfirm == false) {
                binding.confirmButton.visibility = View.GONE
            }
        } else {
            binding.confirmButton.text = positiveText
        }

        // The cancel button is made visible when it has custom text or when showDefaultCancel is
        // true; otherwise its layout visibility stays.
        if (negativeText.isNullOrEmpty()) {
            if (showDefaultCancel == true) {
                binding.cancelButton.visibility = View.VISIBLE
            }
        } else {
            binding.cancelButton.text = negativeText
            binding.cancelButton.visibility = View.VISIBLE
        }

        // 如果有头部图标，则显示出来
        headerIconUri?.let {
            // 显示头部图标
            binding.headerImage.visibility = View.VISIBLE
            binding.headerImage.setImageURI(it, true)
        }

        // 处理主题相关
        updateThemeColor()
    }

    /**
     * Called from onViewCreated, so the binding exists. The callback runs before the dismiss,
     * while the dialog is still attached. dismissAllowingStateLoss does not throw if the state has
     * already been saved.
     */
    private fun initEvent() {
        binding.confirmButton.setOnClickListener {
            onPositive?.invoke()
            if (isDismissAfterClick) dismissAllowingStateLoss()
        }

        binding.cancelButton.setOnClickListener {
            onNegative?.invoke()
            if (isDismissAfterClick) dismissAllowingStateLoss()
        }
    }

    /**
     * Used for whichever TextView holds the message, so it forces that view visible.
     * LinkMovementMethod makes clickable spans in the message react to taps, and the transparent
     * highlight leaves no colored box on a tapped link.
     */
    private fun initMessageView(view: TextView, message: CharSequence?, messageGravity: Int?) {
        view.text = message
        view.visibility = View.VISIBLE
        // 处理消息对其方式
        messageGravity?.let { view.gravity = it }
        // 避免字体修改
        view.typeface = Typeface.DEFAULT
        view.linksClickable = true
        // 处理链接
        view.highlightColor =
            android.graphics.Color.TRANSPARENT
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * True only when the fragment is added, not detached, and its dialog has been created.
     */
    private fun isDialogAlive(): Boolean = isAdded && !isDetached && dialog != null

    var themeColor: Int = CommonThemeColor.WHITE.value

    private fun updateThemeColor() {
        // A missing key also reads as 0, so the WHITE fallback applies only when arguments is
        // null.
        themeColor = arguments?.getInt(KEY_THEME_COLOR) ?: CommonThemeColor.WHITE.value
        val titleMessageTextColor: Int
        // Four outcomes: GREEN with no icon uses the green background and GREEN with an icon uses
        // the half-green one. Any other value, including 0, uses the plain or half background with
        // dark text.
        val backgroundDrawable: Drawable? = when (themeColor) {
            CommonThemeColor.GREEN.value -> {
                titleMessageTextColor = ResourceUtils.getColor(R.color.white)
                if (headerIconUri == null) {
                    ResourceUtils.getDrawable(R.drawable.commonui_dialog_green_bg)
                } else {
                    ResourceUtils.getDrawable(R.drawable.commonui_dialog_half_green_bg)
                }
            }
            else -> {
                titleMessageTextColor = ResourceUtils.getColor(R.color.color_212121)
                if (headerIconUri == null) {
                    ResourceUtils.getDrawable(R.drawable.commonui_dialog_bg)
                } else {
                    ResourceUtils.getDrawable(R.drawable.commonui_dialog_half_bg)
                }
            }
        }

        binding.confirmButton.applyThemeColor(themeColor)
        binding.cancelButton.applyThemeColor(themeColor)
        binding.contentLayout.background = backgroundDrawable
        // A titleColor override changes only the title; the message always takes the theme color.
        if (titleColor != 0) {
            binding.titleText.setTextColor(ResourceUtils.getColor(titleColor))
        } else {
            binding.titleText.setTextColor(titleMessageTextColor)
        }
        binding.messageText.setTextColor(titleMessageTextColor)
    }

    /**
     * super runs first, then the caller's callback. This path also runs after button taps that
     * dismiss the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    override fun getCancelable(): Boolean {
        return mCancelable
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    /**
     * The window is set to 80% of the screen width, so a 1080 px screen gives 864. The window
     * background is made transparent so that only contentLayout's drawable shows. The cancel
     * listener is attached here because the dialog exists by onStart.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setLayout((DisplayUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.setOnCancelListener(onCancelListener)
    }

    /**
     * Returns false before the dialog is created and after it is gone.
     */
    override fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    companion object {
        private const val TAG = "CommonDialog"
        private const val KEY_MESSAGE_GRAVITY = "message_gravity"
        private const val KEY_SHOW_DEFAULT_CANCEL = "show_default_cancel"
        private const val KEY_SHOW_DEFAULT_CONFIRM = "show_default_confirm"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_MESSAGE = "message"
        private const val KEY_TITLE = "title"
        private const val KEY_HEADER_ICON_URI = "header_icon_uri"
        private const val KEY_IS_DISMISS_AFTER_CLICK = "is_dismiss_after_click"
        private const val KEY_THEME_COLOR = "theme_color"
        private const val KEY_TITLE_COLOR = "title_color"

        /**
         * Only the Bundle values are read back in initViews. The callbacks, cancelable and
         * canceledOnTouchOutside live in fields set on this instance.
         */
        @JvmStatic
        fun newInstance(
            headerIconUri: Uri? = null,
            title: CharSequence?,
            message: CharSequence?,
            messageGravity: Int,
            positiveText: CharSequence?,
            onPositive: (() -> Unit)?,
            showDefaultConfirm: Boolean,
            negativeText: CharSequence?,
            onNegative: (() -> Unit)?,
            showDefaultCancel: Boolean,
            cancelable: Boolean,
            onDismiss: (() -> Unit)?,
            canceledOnTouchOutside: Boolean,
            onCancelListener: DialogInterface.OnCancelListener?,
            isDismissAfterClick: Boolean,
            themeColor: Int,
            @ColorRes titleColor: Int,
        ): CommonDialog {
            return CommonDialog().apply {
                val args = Bundle().apply {
                    putCharSequence(KEY_TITLE, title)
                    putCharSequence(KEY_MESSAGE, message)
                    putInt(KEY_MESSAGE_GRAVITY, messageGravity)
                    putCharSequence(KEY_POSITIVE_TEXT, positiveText)
                    putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
                    putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultConfirm)
                    putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultCancel)
                    putBoolean(KEY_IS_DISMISS_AFTER_CLICK, isDismissAfterClick)
                    putInt(KEY_THEME_COLOR, themeColor)
                    putParcelable(KEY_HEADER_ICON_URI, headerIconUri)
                    putInt(KEY_TITLE_COLOR, titleColor)
                }
                this.onPositive = onPositive
                this.onNegative = onNegative
                this.onDismiss = onDismiss
                this.onCancelListener = onCancelListener
                mCancelable = cancelable
                mCanceledOnTouchOutside = canceledOnTouchOutside
                arguments = args
            }
        }
    }

    /**
     * Defaults: centered message, confirm button shown, cancel button not forced visible, close
     * after a tap, white theme, and no title color override.
     */
    class Builder {
        private var headerIconUri: Uri? = null
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var messageGravity = Gravity.CENTER
        private var positiveText: CharSequence? = null
        private var onPositive: (() -> Unit)? = null
        private var showDefaultConfirm = true
        private var negativeText: CharSequence? = null
        private var onNegative: (() -> Unit)? = null
        private var dismissAfterClick = true
        /**
         * No setter changes cancelable, canceledOnTouchOutside, onDismiss or onCancelListener, so
         * build() always passes false or null for them.
         */
        private var cancelable: Boolean = false
        private var canceledOnTouchOutside: Boolean = false
        private var onDismiss: (() -> Unit)? = null
        private var onCancelListener: DialogInterface.OnCancelListener? = null
        private var showDefaultCancel = false
        private var themeColor: Int = CommonThemeColor.WHITE.value

        @ColorRes
        private var titleColor: Int = 0

        fun setTitle(title: CharSequence) = apply {
            this.title = title
        }

        /**
         * If parseUriOrNull gives null, no header image is shown and the full background is used.
         */
        fun setUrl(url: String) = apply {
            this.headerIconUri = UriUtil.parseUriOrNull(url)
        }

        fun setMessage(message: CharSequence) = apply {
            this.message = message
        }

        fun setMessageGravity(gravity: Int) = apply {
            messageGravity = gravity
        }

        fun setNegativeText(text: CharSequence) = apply {
            negativeText = text
        }

        fun setOnNegative(onNegative: () -> Unit) = apply {
            this.onNegative = onNegative
        }

        fun setOnPositive(onPositive: () -> Unit) = apply {
            this.onPositive = onPositive
        }

        fun setPositiveText(text: CharSequence) = apply {
            positiveText = text
        }

        /**
         * 是否显示默认取消按钮
         */
        fun setShowDefaultCancel(show: Boolean) = apply {
            showDefaultCancel = show
        }

        /**
         * Whether a button tap also closes the dialog (it does unless set to false)
         */
        fun setDismissAfterClick(dismiss: Boolean) = apply {
            dismissAfterClick = dismiss
        }

        /**
         * 设置Dialog的主题颜色，绿色 or 白色，默认白色
         */
        fun setBackgroundThemeColor(themeColor: Int) = apply {
            this.themeColor = themeColor
        }

        /**
         * 设置Dialog的标题颜色
         */
        fun setTitleColor(@ColorRes titleColor: Int) = apply {
            this.titleColor = titleColor
        }

        fun build(): CommonDialog = newInstance(
            headerIconUri = headerIconUri,
            title = title,
            message = message,
            messageGravity = messageGravity,
            positiveText = positiveText,
            onPositive = onPositive,
            showDefaultConfirm = showDefaultConfirm,
            negativeText = negativeText,
            onNegative = onNegative,
            showDefaultCancel = showDefaultCancel,
            cancelable = cancelable,
            onDismiss = onDismiss,
            canceledOnTouchOutside = canceledOnTouchOutside,
            onCancelListener = onCancelListener,
            isDismissAfterClick = dismissAfterClick,
            themeColor = themeColor,
            titleColor = titleColor,
        )

        /**
         * With a null manager nothing is built; the call only logs.
         */
        fun show(manager: FragmentManager?) {
            manager?.let { build().show(it)
            } ?: run {
                Log.i(TAG, "fragment manager is null, show dialog failed")
            }
        }
    }
}
