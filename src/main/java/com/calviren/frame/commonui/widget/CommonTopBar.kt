/*
 * A title bar that inflates its binding, wires the back button and applies styled attributes for
 * the title, back icon, right icon, title color and background. The back button runs backCallback
 * when it is set, and otherwise finishes the activity found for this view. The other methods
 * change icons, colors, alpha and visibility of the title, back and right views at runtime.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calviren.frame.commonui.R
import app.ui.view.ViewUtils
import app.resource.ResourceUtils
import app.common.ui.binding.CommonTopBarBinding

class CommonTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: CommonTopBarBinding

    /**
     * 点击返回按钮执行的回调如果不设置默认为结束当前activity
     * */
    var backCallback: (() -> Unit)? = null

    init {
        binding = CommonTopBarBinding.inflate(LayoutInflater.from(context), this)
        bindClickListeners()

        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBar)
        applyAttributes(a)
        a.recycle()
    }

    /**
     * The title is set only when the attribute is present. The right drawable defaults to 0, which
     * setRightDrawable ignores, so the right view keeps its layout state. The title color
     * attribute is read as a resource id and resolved through ResourceUtils, and the background
     * defaults to the transparent color resource.
     */
    fun applyAttributes(typedArray: TypedArray) {
        val titleStr = typedArray.getString(R.styleable.CommonTopBar_top_bar_title)
        if (titleStr != null) {
            setTitle(titleStr)
        }
        setBackDrawable(
            typedArray.getResourceId(
                R.styleable.CommonTopBar_back_drawable,
                R.drawable.commonui_icon_ic_back_black
            )
        )
        setRightDrawable(
            typedArray
                .getResourceId(
                    R.styleable.CommonTopBar_right_drawable,
                    0
                )
        )
        setTitleTextColor(
            typedArray
                .getResourceId(
                    R.styleable.CommonTopBar_title_color,
                    R.color.color_top_bar_text
                )
        )
        binding.root.setBackgroundResource(
            typedArray.getResourceId(
            R.styleable.CommonTopBar_bar_background,
                R.color.transparent
        ))
    }

    /**
     * 右侧第一个图标
     * */
    fun getRightView(): View {
        return binding.right
    }

    /**
     * 右侧第二个图标
     * */
    fun getRightViewTwo(): ImageView {
        return binding.rightIconTwo
    }

    /************************************************
     * 标题
     */
    fun setTitle(resId: Int) {
        binding.title.setText(resId)
    }

    /**
     * 标题
     */
    fun setTitle(titleStr: String) {
        binding.title.text = titleStr
    }

    fun setTitleAlpha(alpha: Float) {
        binding.title.alpha = alpha
    }

    /**
     * 设置标题为粗体
     * */
    fun setTitleTextBold() {
        binding.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * 标题颜色
     */
    fun setTitleTextColor(colorResId: Int) {
        binding.title.setTextColor(ResourceUtils.getColor(colorResId))
    }

    fun setTitleTextColorInt(color: Int) {
        binding.title.setTextColor(color)
    }

    /**
     * 返回
     */
    fun setBackDrawable(drawableResId: Int) {
        binding.backIcon.setImageResource(drawableResId)
    }

    fun setBackDisable() {
        // INVISIBLE keeps the icon's layout space, so the rest of the bar does not shift.
        binding.backIcon.visibility = INVISIBLE
        binding.backButton.setClickable(false)
    }

    fun setToWhiteMode() {
        binding.backIcon.setImageResource(R.drawable.commonui_icon_ic_back_black)
        binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        binding.title.setTextColor(ResourceUtils.getColor(R.color.color_top_bar_text))
    }

    /**
     * The title text also turns transparent, so only the white back icon stays visible on the
     * clear background.
     */
    fun setToTransparentMode() {
        binding.backIcon.setImageResource(R.drawable.commonui_icon_ic_back_white)
        binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        binding.title.setTextColor(ResourceUtils.getColor(R.color.transparent))
    }

    /************************************************
     * 右侧按钮
     */
    fun setRightDisable() {
        binding.right.visibility = INVISIBLE
        binding.right.setClickable(false)
    }

    /**
     * An id of 0 returns without touching visibility. Any other id makes the right view visible
     * again after hideRightView or setRightDisable, but it does not restore clickability.
     */
    fun setRightDrawable(drawableResId: Int) {
        if (drawableResId == 0) {
            return
        }
        binding.right.visibility = VISIBLE
        binding.right.setImageResource(drawableResId)
    }

    fun setRightViewAlpha(alpha: Float) {
        binding.right.alpha = alpha
    }

    fun setRightTwoViewAlpha(alpha: Float) {
        binding.rightIconTwo.alpha = alpha
    }

    fun setRightCheckIconDisable() {
        setRightDrawable(R.drawable.commonui_icon_ic_check_disable)
    }

    fun setRightCheckIconActive() {
        setRightDrawable(R.drawable.commonui_icon_ic_check_active)
    }

    /**
     * The view argument is unused; a non-null backCallback replaces the default of finishing the
     * activity.
     */
    private fun onBackClick(view: View) {
        if (backCallback == null) {
            finishHostActivity()
        } else {
            backCallback?.invoke()
        }
    }

    fun bindClickListeners() {
        binding.backButton.setOnClickListener {
            onBackClick(it)
        }
    }

    fun finishHostActivity() {
        // If no activity is found for this view, nothing happens.
        ViewUtils.findActivity(this)?.finish()
    }

    fun hideRightView() {
        // GONE frees the view's space and, unlike setRightDisable, leaves it clickable.
        binding.right.visibility = GONE
    }
}
