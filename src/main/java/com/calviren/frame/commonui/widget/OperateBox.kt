/*
 * Builds a row or column of fixed-size icon cells from Item values. addItem stores each item in an
 * ordered list, creates an ItemView at the same index, binds its icon and optional extra view, and
 * maps the item's id to that cell. updateItem later uses this id to swap the icon. Clicks on a
 * cell go to itemClickListener with the Item that created it.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.calviren.frame.commonui.R

class OperateBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Kept in the same order as the child views, since addItem inserts into both at the same
     * index.
     */
    private var items = arrayListOf<Item>()
    /**
     * Id lookup for updateItem; holds only cells created by addItem.
     */
    private var itemViews = hashMapOf<Int, ItemView>()

    private var iconSize = 0
    private var itemWidth = 0
    private var itemHeight = 0

    var itemClickListener: ItemClickListener? = null

    init {
        // 0 stays the orientation when there is no attribute set or no orientation attribute,
        // which is LinearLayout.HORIZONTAL.
        var orientation = 0
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.OperateBox)
            iconSize = a.getDimensionPixelSize(R.styleable.OperateBox_icon_size, iconSize)
            itemWidth = a.getDimensionPixelSize(R.styleable.OperateBox_item_width, itemWidth)
            itemHeight = a.getDimensionPixelSize(R.styleable.OperateBox_item_height, itemHeight)
            orientation = a.getInt(R.styleable.OperateBox_orientation, 0)
            a.recycle()
        }

        setOrientation(orientation)
    }

    fun addItem(item: Item, index: Int = -1): OperateBox {
        // Duplicates are found by data-class equality over all properties except rootView, not by
        // id alone.
        if (items.any { it.copy(rootView = null) == item.copy(rootView = null) }) {
            return this
        }

        // -1 appends here, and addView below treats -1 the same way, so the list and the children
        // stay aligned.
        if (index == -1) items.add(item)
        else items.add(index, item)

        val layoutParams = LayoutParams(itemWidth, itemHeight)

        val itemView = ItemView(context)
        itemView.layoutParams = layoutParams

        // The listener captures this Item instance, so a click reports that same object.
        itemView.setOnClickListener {
            itemClickListener?.onItemClick(item)
        }

        addView(itemView, index)
        // bindItem adds item.view to this cell, so that view must not already have a parent, or
        // adding it fails.
        itemView.bindItem(item)


        itemViews[item.id] = itemView
        // rootView is ignored by the duplicate check above, so setting it here does not stop a
        // later re-add from being caught.
        item.rootView = itemView

        return this
    }

    fun updateItem(item: Item): OperateBox {
        // An id with no cell is ignored; only the icon changes, not item.view.
        itemViews[item.id]?.updateIcon(item)
        return this
    }


    /**
     * Inner so bindItem can read the box's iconSize.
     */
    inner class ItemView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : FrameLayout(context, attrs, defStyle) {
        var icon: ImageView? = null

        fun bindItem(item: Item) {
            val iconView = ImageView(context)
            this.icon = iconView
            val layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.CENTER
            }
            iconView.layoutParams = layoutParams
            iconView.setImageResource(item.iconResId)

            // The icon is added first, so item.view is drawn above it in this FrameLayout.
            addView(iconView)
            item.view?.let { addView(it) }
        }

        fun updateIcon(item: Item) {
            icon?.setImageResource(item.iconResId)
        }
    }


    data class Item(
        val id: Int,
        var iconResId: Int,
        var rootView: View? = null,
        val view: View? = null
    )


    interface ItemClickListener {
        fun onItemClick(item: Item)
    }
}
