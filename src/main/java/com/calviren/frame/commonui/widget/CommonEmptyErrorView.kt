/*
 * A ConstraintLayout that inflates its empty/error layout into itself and shows an icon, title,
 * subtitle and button from resource ids. showState first hides all four parts and then shows only
 * those it is given, so repeated calls leave nothing stale from an earlier state. It also makes
 * the whole view visible, which undoes hide(). setErrorTextStyle and setImageSize adjust the title
 * styling and icon size separately, and showState resets the icon width each time it runs.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ResourceUtils
import app.common.ui.binding.EmptyErrorBinding
import app.util.DisplayUtils

class CommonEmptyErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: EmptyErrorBinding = EmptyErrorBinding.inflate(LayoutInflater.from(context), this)

    fun showState(
        @DrawableRes iconRes: Int? = null,
        @StringRes titleRes: Int? = null,
        @StringRes subTitleRes: Int? = null,
        @StringRes buttonTextRes: Int? = null,
        onClick: (() -> Unit)? = null,
        isSmallImage: Boolean = true
    ) {
        visibility = View.VISIBLE
        // 更新状态
        binding.errorIcon.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.subTitleText.visibility = View.GONE
        binding.emptyButton.visibility = View.GONE
        // 填充图片
        if (iconRes != null) {
            binding.errorIcon.visibility = View.VISIBLE
            binding.errorIcon.setImageResource(iconRes)
        }
        // 填充标题
        if (titleRes != null) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = ResourceUtils.getString(titleRes)
        }
        // 填充副标题
        if (subTitleRes != null) {
            binding.subTitleText.visibility = View.VISIBLE
            binding.subTitleText.text = ResourceUtils.getString(subTitleRes)
        }
        // 填充按钮
        if (buttonTextRes != null) {
            binding.emptyButton.visibility = View.VISIBLE
            binding.emptyButton.text = ResourceUtils.getString(buttonTextRes)
            // The listener is set only when the button is shown. If onClick is null, a tap does
            // nothing.
            binding.emptyButton.setOnClickListener { onClick?.invoke() }
        }
        // 调整图片大小
        val layoutParams = binding.errorIcon.layoutParams
        if (isSmallImage) {
            layoutParams.width = DisplayUtils.dp2px(120f)
        } else {
            layoutParams.width = DisplayUtils.dp2px(200f)
        }
        binding.errorIcon.layoutParams = layoutParams
    }

    /**
     * top is in dp and is applied as the top margin only. textSize goes through
     * TextView.setTextSize(float), so it is in sp. textColor is a color resource id.
     */
    fun setErrorTextStyle(top: Float? = null, textSize: Float, @ColorRes textColor: Int) {
        // 修改top间距
        top?.let {
            val layoutParams = binding.titleText.layoutParams as LayoutParams
            layoutParams.setMargins(0, DisplayUtils.dp2px(top), 0, 0)
        }
        // 修改文字大小
        binding.titleText.textSize = textSize
        // 修改文字颜色
        binding.titleText.setTextColor(ResourceUtils.getColor(textColor))
    }

    /**
     * Both values are dp converted to px. A later showState call overwrites the width again.
     */
    fun setImageSize(width: Float, height: Float) {
        binding.errorIcon.layoutParams.width = DisplayUtils.dp2px(width)
        binding.errorIcon.layoutParams.height = DisplayUtils.dp2px(height)
    }

    fun hide() {
        visibility = View.GONE
    }
}
