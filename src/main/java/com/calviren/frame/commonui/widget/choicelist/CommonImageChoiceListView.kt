/*
 * Shows image choices in a three-column grid and keeps their checked state in single-choice or
 * multi-choice mode. The constructor reads the mode from XML before building the adapter. The
 * adapter reports each click as an item id. The click lambda updates isCheck on the stored model
 * list, redraws every cell and passes the checked models to onCheckChangeListener.
 * getCheckedItemIdList reads the same list, so it reflects every click made so far.
 */
package com.calviren.frame.commonui.widget.choicelist

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.binding.ChoiceListBinding
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import app.widget.choice.ImageChoiceAdapter
import app.widget.choice.ImageChoiceListener
import app.widget.choice.ImageChoiceModel
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.R

class CommonImageChoiceListView: ConstraintLayout{
    private val binding: ChoiceListBinding =
        ChoiceListBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var choiceAdapter: MultiTypeAdapter
    // 0: single choice, 1: multi choice
    private var choiceType : Int = 0

    private var choiceModelList: ArrayList<ImageChoiceModel> = arrayListOf()

    /**
     * Stores the given list without copying it, so the caller sees isCheck changes. Relies on the
     * adapter created in the constructor.
     */
    fun setChoiceModelList(list: ArrayList<ImageChoiceModel>) {
        choiceModelList = list
        choiceAdapter.items = list
        choiceAdapter.notifyDataSetChanged()
    }

    var onCheckChangeListener: ImageChoiceListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
        initRecyclerView()
    }

    /**
     * Property initializers run before the constructor body, so this lambda is ready before
     * initRecyclerView runs. Clicks on ids that are not in the list are ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val itemClickListener: (Int) -> Unit = { selectedId: Int ->
        val selectedItem = choiceModelList.firstOrNull { it.id == selectedId }

        selectedItem?.let { item ->
            val isCheck = item.isCheck
            when (choiceType) {
                // Clicking the checked cell again does nothing, so once any cell is chosen, one
                // cell always stays selected.
                0 -> {
                    //전부 비활성화, 단일 선택만 허용
                    if (item.isCheck == false) {
                        // For example, with cells 1, 2 and 3 and cell 2 checked, clicking 3 leaves
                        // only 3 checked. The full refresh then redraws both changed cells.
                        choiceModelList.forEach {
                            it.isCheck = (it.id == selectedId)
                        }
                        choiceAdapter.notifyDataSetChanged()
                        notifyCheckedItems()
                    }
                }

                1 -> {
                    //토글식
                    item.isCheck = !isCheck
                    choiceAdapter.notifyDataSetChanged()
                    notifyCheckedItems()
                }
            }
        }
    }


    private fun notifyCheckedItems(){
        val checkedItems = choiceModelList.filter { it.isCheck }
        checkedItems.let {
            onCheckChangeListener?.onImageChoicesChanged(it)
        }
    }

    /**
     * Builds a new list of checked ids in grid order. It is empty when nothing is checked.
     */
    fun getCheckedItemIdList(): ArrayList<Int> {
        return choiceModelList.filter { it.isCheck }.map { it.id}.toCollection(ArrayList())
    }



    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonImageChoiceListView)
            // Any nonzero value selects multi choice. With no attrs, the mode stays single choice.
            choiceType = convertChoiceType(typedArray.getInt(R.styleable.CommonImageChoiceListView_choice_type, 0))
            typedArray.recycle()
        }
    }


    private fun initRecyclerView() {
        choiceAdapter = MultiTypeAdapter()
        choiceAdapter.register(ImageChoiceModel::class.java, ImageChoiceAdapter(itemClickListener))

        with(binding) {
            // Uses three columns, the same count that is passed to GridSpacingItemDecoration
            // below. Spacing is 5dp converted to pixels through DisplayUtils.
            val gridLayoutManager = GridLayoutManager(recyclerView.context, 3, RecyclerView.VERTICAL, false)
            recyclerView.adapter = choiceAdapter
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(3, DisplayUtils.dpToPx(5f), DisplayUtils.dpToPx(5f), false)
            )
        }
    }

    private fun convertChoiceType(type: Int): Int {
        return when (type) {
            0 -> 0
            else -> 1
        }
    }
}
