/*
 * Shows a horizontal list of string items, each bound by an SvgaEffectAdapter. A styled integer
 * attribute is read once at construction; it is passed to that adapter and also picks the item
 * spacing. setMedalList supplies the data.
 */
package com.calviren.misu.level.medal

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.decoration.EdgeInsetItemDecoration
import app.ui.level.binding.MedalListBinding
import app.level.effect.SvgaEffectAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.level.export.R

class MedalListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so the binding exists when initList sets up its list.
     */
    val binding = MedalListBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var listAdapter: MultiTypeAdapter

    private var type: Int = 0
    private var medalList = ArrayList<String>()

    /**
     * Attributes must be read first because initList hands type to the adapter and decoration only
     * once, so later changes to type never reach them.
     */
    init {
        readStyleAttrs(context, attrs)
        initList()
    }

    /**
     * Replaces all items and redraws every row, with no diffing.
     */
    fun setMedalList(list: ArrayList<String>) {
        medalList = list
        listAdapter.items = list
        listAdapter.notifyDataSetChanged()
    }

    private fun readStyleAttrs(context: Context, attrs: AttributeSet?) {
        attrs ?: return
        val a: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MedalListView
        )
        type = a.getInt(R.styleable.MedalListView_type, 0)
        a.recycle()
    }

    private fun initList() {
        listAdapter = MultiTypeAdapter()
        listAdapter.register(String::class.java, SvgaEffectAdapter(type))

        binding.medalList.apply {
            this.adapter = listAdapter
            this.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

            // Types 0 and 1 get different insets; any other value adds no decoration.
            when (type) {
                0 -> addItemDecoration(EdgeInsetItemDecoration(0, 5f, 5f))
                1 -> addItemDecoration(EdgeInsetItemDecoration(15, 0f, 0f))
            }

            // Forward taps on the list to this view's click handling
            setOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_UP) {
                    this@MedalListView.performClick()
                }
                // Returning false leaves the event unconsumed, so the list still scrolls; the
                // ACTION_UP at the end of a drag also fires the click.
                false
            }
        }
    }
}
