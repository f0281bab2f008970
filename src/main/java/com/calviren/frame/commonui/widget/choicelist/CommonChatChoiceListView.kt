/*
 * Shows a vertical list of chat choices and keeps their checked state in single-choice or
 * multi-choice mode. The constructor reads the mode from XML, then builds the adapter with the
 * click lambda. The adapter reports each click as an item id. The lambda updates isCheck on the
 * stored model list, redraws the list and passes the checked models to onCheckChangeListener.
 */
package com.calviren.frame.commonui.widget.choicelist

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ui.binding.ChoiceListBinding
import app.ui.decoration.VerticalSpacingItemDecoration
import app.util.DisplayUtils
import app.widget.choice.ChatChoiceAdapter
import app.widget.choice.ChatChoiceListener
import app.widget.choice.ChatChoiceModel
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.R

class CommonChatChoiceListView: ConstraintLayout {

    private val binding: ChoiceListBinding =
        ChoiceListBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var choiceAdapter: MultiTypeAdapter
    // 0: single choice, 1: multi choice
    private var choiceType : Int = 0

    private var choiceModelList: ArrayList<ChatChoiceModel> = arrayListOf()

    /**
     * Stores the caller's list without copying it, so clicks change isCheck on the caller's own
     * objects. This works only because the constructor has already created the adapter.
     */
    fun setChoiceModelList(list: ArrayList<ChatChoiceModel>) {
        choiceModelList = list
        choiceAdapter.items = list
        choiceAdapter.notifyDataSetChanged()
    }

    var onCheckChangeListener: ChatChoiceListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
        initRecyclerView()
    }

    /**
     * Property initializers run before the constructor body, so this lambda already exists when
     * initRecyclerView registers it. The whole list is refreshed because one single-choice click
     * can change two rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val itemClickListener: (Int) -> Unit = { selectedId: Int ->
        val selectedItem = choiceModelList.firstOrNull { it.id == selectedId }

        selectedItem?.let { item ->
            val isCheck = item.isCheck
            when (choiceType) {
                // Clicking an already checked item does nothing and sends no event, so a click
                // cannot clear the selection.
                0 -> {
                    //전부 비활성화, 단일 선택만 허용
                    if (item.isCheck == false) {
                        // Every item whose id matches is checked. With duplicate ids, for example
                        // two items with id 7, both become checked.
                        choiceModelList.forEach {
                            it.isCheck = (it.id == selectedId)
                        }
                        choiceAdapter.notifyDataSetChanged()
                        notifyCheckedItems()
                    }
                }

                // Toggles only the first item with that id. Unchecking the last checked item
                // reports an empty list.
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
            onCheckChangeListener?.onChatChoicesChanged(it)
        }
    }

    /**
     * Builds a new list of checked ids in list order. It is empty when nothing is checked.
     */
    fun getCheckedItemIdList(): ArrayList<Int> {
        return choiceModelList.filter { it.isCheck }.map { it.id}.toCollection(ArrayList())
    }



    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonChatChoiceListView)
            // Any value other than 0, for example 2, becomes 1 (multi choice). Without attrs the
            // mode stays 0.
            choiceType = convertChoiceType(typedArray.getInt(R.styleable.CommonChatChoiceListView_choice_type, 0))
            typedArray.recycle()
        }
    }


    private fun initRecyclerView() {
        choiceAdapter = MultiTypeAdapter()
        choiceAdapter.register(ChatChoiceModel::class.java, ChatChoiceAdapter(itemClickListener))

        with(binding) {
            recyclerView.adapter = choiceAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(VerticalSpacingItemDecoration(DisplayUtils.dpToPx(24f)))
        }
    }

    private fun convertChoiceType(type: Int): Int {
        return when (type) {
            0 -> 0
            else -> 1
        }
    }
}
