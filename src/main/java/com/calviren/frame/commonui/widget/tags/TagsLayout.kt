/*
 * Flow layout that turns a list of Tag items into selectable chips and wraps them into rows.
 * setTags copies the list and inflates one child per tag in the same order, so child i stands for
 * tag i. Clicks go to onTagClick, which updates the tag's selected flag and the child's selected
 * state, then passes allSelectTags to selectTagsListener. onMeasure and onLayout walk the children
 * in the same order with the same gaps, wrapping to a new row when a child would overflow, or
 * stopping there when singleLine is set. choiceType chooses between one-at-a-time and
 * many-at-a-time selection.
 */
package com.calviren.frame.commonui.widget.tags

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resource.ResourceUtils
import app.util.DisplayUtils
import tags.callback.TagsSelectionListener
import com.calviren.frame.commonui.R
import com.calviren.frame.commonui.fresco.NetworkImageView
import kotlin.math.max

class TagsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {
    companion object {
        const val CHOICE_TYPE_RADIO = 0
        const val CHOICE_TYPE_CHECKBOX = 1
    }

    val tags = mutableListOf<Tag>()


    var singleLine = false

    var selectTagsListener: TagsSelectionListener? = null

    private var itemHeight = DisplayUtils.dp2px(32f)

    private var horizontalInterval = DisplayUtils.dp2px(10f)

    private var verticalInterval = DisplayUtils.dp2px(10f)

    private var itemBackground = R.drawable.common_tags_layout_item_bg
        set(value) {
            field = value
        }

    private var itemTextColor = ResourceUtils.getColor(R.color.color_303030)
        set(value) {
            field = value
        }

    var canSelect = false

    /**
     * Runs after the property initializer above, so canSelect starts as true.
     */
    init {
        canSelect = true
    }

    private var choiceType = CHOICE_TYPE_CHECKBOX
        set(value) {
            field = value
        }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TagsLayout).apply {
                itemHeight = getDimensionPixelSize(R.styleable.TagsLayout_item_height, itemHeight)
                horizontalInterval =
                    getDimensionPixelSize(R.styleable.TagsLayout_item_h_interval, horizontalInterval)
                verticalInterval =
                    getDimensionPixelSize(R.styleable.TagsLayout_item_v_interval, verticalInterval)
                itemBackground =
                    getResourceId(R.styleable.TagsLayout_item_background, itemBackground)
                itemTextColor =
                    getColor(R.styleable.TagsLayout_item_text_color, itemTextColor)

                choiceType =
                    when (getInt(R.styleable.TagsLayout_choice_type, choiceType)) {
                        0 -> CHOICE_TYPE_RADIO
                        else -> CHOICE_TYPE_CHECKBOX
                    }
            }.recycle()
        }
    }

    private fun onTagClick(
        tag: Tag,
        itemView: View,
        tags: List<Tag>,
        index: Int,
        view: View
    ) {
        if (choiceType == CHOICE_TYPE_RADIO) {
            // In radio mode, canSelect false blocks every click, including deselecting.
            if (!canSelect) return

            // Tapping the selected tag clears it and leaves nothing selected. Tapping another tag
            // selects only that one and updates every child to match.
            if (tag.selected) {
                tag.selected = false
                itemView.isSelected = tag.selected
            } else {
                tags.forEachIndexed { i, t ->
                    t.selected = index == i
                    getChildAt(i).isSelected = t.selected
                }
            }


            selectTagsListener?.onTagsSelected(allSelectTags)

        } else {

            // In checkbox mode, canSelect false only stops new selections, so a selected tag can
            // still be cleared.
            if (!tag.selected && !canSelect) return

            tag.selected = !tag.selected
            itemView.isSelected = tag.selected

            selectTagsListener?.onTagsSelected(allSelectTags)
        }

    }


    val allSelectTags: MutableList<Tag>
        get() {
            val tagList = mutableListOf<Tag>()
            tags.forEach {
                if (it.selected) {
                    tagList.add(it)
                }
            }

            return tagList
        }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val isRTL = layoutDirection == View.LAYOUT_DIRECTION_RTL
        val maxWidth = r - l
        // In RTL, rows fill from the right edge and cx is the right end of the next child. In LTR,
        // cx is its left end.
        var cx = if (isRTL) maxWidth else 0
        var cy = 0

        var maxMeasureHeight = 0

        for (index in 0 until childCount) {
            val child = getChildAt(index)

            if (isRTL) {
                if (cx - child.measuredWidth < 0) {
                    // With singleLine, layout returns at the first child that does not fit, so
                    // that child and every later one get no layout pass.
                    if (singleLine) return
                    cx = maxWidth
                    // The next row starts below the tallest child of this row plus the vertical
                    // gap.
                    cy += verticalInterval + maxMeasureHeight
                    maxMeasureHeight = 0
                }
                val left = cx - child.measuredWidth
                val top = cy

                child.layout(
                    left, top,
                    left + child.measuredWidth, top + child.measuredHeight
                )

                cx = left - horizontalInterval
            } else {
                // With width 300, children 120 wide and a gap of 10, the first two sit at 0 and
                // 130. The third would end at 380, so it wraps to x 0 one row down.
                if (maxWidth < cx + child.measuredWidth) {
                    if (singleLine) return
                    cx = 0
                    cy += verticalInterval + maxMeasureHeight
                    maxMeasureHeight = 0
                }

                val left = cx
                val top = cy

                child.layout(
                    left, top,
                    left + child.measuredWidth, top + child.measuredHeight
                )

                cx += child.measuredWidth + horizontalInterval
            }

            maxMeasureHeight = max(maxMeasureHeight, child.measuredHeight)

        }
    }


    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var height = 0
        var maxMeasureHeight = 0
        var maxMeasureWidth = 0
        var w = 0
        val childCount = childCount

        val wantedWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd

        var isFirstInLine = true

        for (index in 0 until childCount) {
            val child = getChildAt(index)

            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (isFirstInLine) {
                isFirstInLine = false
            } else {
                // The gap is added before each child except the very first. After a wrap it is
                // dropped when w is reset.
                w += horizontalInterval
            }

            // Using the onLayout example with child height 32, the third child wraps and height
            // becomes 10 + 32. The final row adds 32, giving a measured height of 74.
            if (w + child.measuredWidth > wantedWidth) {
                // In single-line mode, measuring stops at the first child that does not fit, so
                // later children are not measured.
                if (singleLine) break
                height += verticalInterval + maxMeasureHeight
                maxMeasureWidth = max(maxMeasureWidth, w)
                isFirstInLine = false
                w = 0
                maxMeasureHeight = 0
            }

            maxMeasureHeight = max(maxMeasureHeight, child.measuredHeight)

            w += child.measuredWidth
        }

        height += maxMeasureHeight


        // Width is the widest row seen, and height is the sum of row heights and gaps.
        setMeasuredDimension(max(maxMeasureWidth, w), height)
    }


    fun setTags(tags: List<Tag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        removeAllViews()

        tags.forEachIndexed { index, tag ->
            val itemView = LayoutInflater.from(this.context)
                .inflate(R.layout.layout_tag_item, this, false).apply {

                    // An empty icon string hides the image view; otherwise the image is loaded
                    // from tag.icon.
                    if (tag.icon.isEmpty()) {
                        findViewById<NetworkImageView>(R.id.icon).visibility = View.GONE
                    } else {
                        findViewById<NetworkImageView>(R.id.icon).visibility = View.VISIBLE
                        findViewById<NetworkImageView>(R.id.icon).setImageUrl(tag.icon)
                    }

                    findViewById<TextView>(R.id.text).text = tag.text
                    // Text colour and background take their current values at inflation, so views
                    // already built keep the old ones.
                    findViewById<TextView>(R.id.text).setTextColor(itemTextColor)
                    setBackgroundResource(itemBackground)
                    isSelected = tag.selected

                }

            itemView.setOnClickListener {
                // The click passes the list given to this call rather than this.tags; both hold
                // the same Tag objects.
                onTagClick(tag, itemView, tags, index, it)
            }

            addView(itemView)

        }
    }

    class Tag(
        val id: Long,
        val icon: String,
        val text: String,
        var selected: Boolean = false
    ) {
        /**
         * Equality and hashCode include the mutable selected flag, so a tag's hash changes when it
         * is selected or cleared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag) return false
            if (id != other.id) return false
            if (icon != other.icon) return false
            if (text != other.text) return false
            if (selected != other.selected) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + if (selected) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Tag(id=$id, icon=$icon, text=$text, select=$selected)"
        }
    }
}
