package com.calviren.frame.commonui.widget.choicelist

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ui.binding.ChoiceListBinding
import app.widget.choice.ChoiceAdapter
import app.widget.choice.ChoiceListener
import app.widget.choice.ChoiceModel
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.R

/**
 * Same choice list as the chat variant but for ChoiceModel, with no spacing decoration and no id
 * getter.
 */
class CommonChoiceListView: ConstraintLayout{
    private val binding: ChoiceListBinding =
        ChoiceListBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var choiceAdapter: MultiTypeAdapter
    // 0: single choice, 1: multi choice
    private var choiceType : Int = 0

    private var choiceModelList: ArrayList<ChoiceModel> = arrayListOf()

    fun setChoiceModelList(list: ArrayList<ChoiceModel>) {
        choiceModelList = list
        choiceAdapter.items = list
        choiceAdapter.notifyDataSetChanged()
    }

    var onCheckChangeListener: ChoiceListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
        initRecyclerView()
    }

    /**
     * Items are matched on both code and title, so two items sharing a code stay distinct when their
     * titles differ.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val itemClickListener: (ChoiceModel) -> Unit = { model: ChoiceModel ->
        val selectedItem = choiceModelList.firstOrNull { it.code == model.code && it.title == model.title }

        selectedItem?.let { item ->
            when (choiceType) {
                // Clicking the checked item is ignored; a single choice can be moved but not
                // cleared by a click.
                0 -> {
                    //전부 비활성화, 단일 선택만 허용
                    if (item.isCheck == false) {
                        choiceModelList.forEach {
                            // Only items equal in both id and title to the clicked model end up
                            // checked.
                            it.isCheck = (it.code == model.code && it.title == model.title)
                        }
                        choiceAdapter.notifyDataSetChanged()
                        notifyCheckedItems()
                    }
                }

                1 -> {
                    //토글식
                    item.isCheck = item.isCheck != true
                    choiceAdapter.notifyDataSetChanged()
                    notifyCheckedItems()
                }
            }
        }
    }

    /**
     * The listener gets a fresh filtered list, possibly empty when nothing is checked.
     */
    private fun notifyCheckedItems(){
        val checkedItems = choiceModelList.filter { it.isCheck }
        checkedItems.let {
            onCheckChangeListener?.onChoicesChanged(it)
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonChoiceListView)
            // Values other than 0 map to multi choice; a view built without attrs stays single
            // choice.
            choiceType = convertChoiceType(typedArray.getInt(R.styleable.CommonChoiceListView_choice_type, 0))
            typedArray.recycle()
        }
    }


    private fun initRecyclerView() {
        choiceAdapter = MultiTypeAdapter()
        choiceAdapter.register(ChoiceModel::class.java, ChoiceAdapter(itemClickListener))

        with(binding) {
            recyclerView.adapter = choiceAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    private fun convertChoiceType(type: Int): Int {
        return when (type) {
            0 -> 0
            else -> 1
        }
    }
}
