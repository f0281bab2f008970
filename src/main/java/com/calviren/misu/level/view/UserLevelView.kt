/*
 * Level badge that stays hidden until bindLevel gets a positive level, then picks its icon,
 * background and text colour from level bands and formats the label. The icon and background share
 * the same bands (1–9, tens up to 49, 50–99, 100 and up). The text colour follows a separate,
 * narrower rule. A size attribute is read into contentSize when the view is built from XML.
 */
package com.calviren.misu.level.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calviren.misu.level.export.R
import app.ui.level.binding.UserLevelBinding
import app.resource.ResourceUtils

class UserLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: UserLevelBinding = UserLevelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds one of the companion constants; stays 0 when the view is created without attributes.
     */
    var contentSize = 0

    init {
        // Hidden from the start so an unbound badge takes no space.
        visibility = GONE
        readAttributes(context, attrs)
        initViews()
    }

    private fun initViews() {
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserLevelView)
            contentSize = mapContentSize(typedArray.getInt(R.styleable.UserLevelView_size, 0))
            typedArray.recycle()
        }
    }

    /**
     * Attribute value 0 maps to SIZE_DEFAULT (0); any other value, for example 1, maps to
     * SIZE_MINI (2).
     */
    private fun mapContentSize(type: Int) = when (type) {
        0 -> SIZE_DEFAULT
        else -> SIZE_MINI
    }

    fun bindLevel(level: Int) {
        // Zero or a negative level only hides the view; the previously set icon, background and
        // text stay in place.
        if (level <= 0) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            binding.run {
                levelLeftIv.setImageResource(levelIcon(level))
                root.setBackgroundResource(levelBackground(level))
                levelTv.setTextColor(ResourceUtils.getColor(levelTextColor(level)))
                levelTv.text = ResourceUtils.getString(R.string.level_user_level, level)
            }
        }
    }

    /**
     * Example: level 57 falls in 50..99 and gets level_50_to_100_ic, and level 100 gets
     * level_100_plus_ic; bindLevel passes only positive levels, so else is not reached from there.
     */
    private fun levelIcon(level: Int) = when (level) {
        in 1..9 -> R.drawable.level_1_to_9_ic
        in 10..19 -> R.drawable.level_10_to_19_ic
        in 20..29 -> R.drawable.level_20_to_29_ic
        in 30..39 -> R.drawable.level_30_to_39_ic
        in 40..49 -> R.drawable.level_40_to_49_ic
        in 50..99 -> R.drawable.level_50_to_100_ic
        in 100..Int.MAX_VALUE -> R.drawable.level_100_plus_ic
        else -> 0
    }

    private fun levelBackground(level: Int) = when (level) {
        in 1..9 -> R.drawable.level_1_to_9_bg
        in 10..19 -> R.drawable.level_10_to_19_bg
        in 20..29 -> R.drawable.level_20_to_29_bg
        in 30..39 -> R.drawable.level_30_to_39_bg
        in 40..49 -> R.drawable.level_40_to_49_bg
        in 50..99 -> R.drawable.level_50_to_100_bg
        in 100..Int.MAX_VALUE -> R.drawable.level_100_plus_bg
        else -> 0
    }

    /**
     * Example: level 5 gets color_2c7e3f, exactly 100 gets color_593d3d, and 57 or 101 fall to
     * white.
     */
    private fun levelTextColor(level: Int) = when (level) {
        in 1..9 -> R.color.color_2c7e3f
        100 -> R.color.color_593d3d
        else -> R.color.white
    }

    companion object {
        const val SIZE_DEFAULT = 0

        const val SIZE_MINI = 2
    }
}
