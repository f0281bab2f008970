package com.calviren.frame.commonui.recycleview.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter

/**
 * A MultiType adapter whose lists are diffed off the main thread: each item class is drawn by the
 * binder registered for it, and a new list redraws only the rows the diff callback finds changed.
 */
open class MultiTypeListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) : MultiTypeAdapter() {
    private val differ = AsyncListDiffer(this, diffCallback)

    /** The list last handed in, which the differ may not have taken yet: removeItem and insertItem change it. */
    private var latest: List<T> = emptyList()

    val currentList: List<T>
        get() = differ.currentList

    @Suppress("UNCHECKED_CAST")
    override var items: List<Any>
        get() = differ.currentList as List<Any>
        set(value) = submitItems(value as List<T>)

    /**
     * The list is copied, so later changes to it show only when it is handed in again. notifyAll
     * redraws every row once the new list is in, for items that were changed in place.
     */
    fun submitItems(list: List<T>?, notifyAll: Boolean = false) {
        latest = list?.toList() ?: emptyList()
        differ.submitList(list?.toList()) {
            if (notifyAll) {
                notifyDataSetChanged()
            }
        }
    }

    fun submitList(list: List<T>?) = submitItems(list)

    @JvmName("setItemList")
    fun setItems(list: List<T>?, notifyAll: Boolean = false) = submitItems(list, notifyAll)

    fun setData(list: List<T>?) = submitItems(list)

    fun replaceItems(list: List<T>?) = submitItems(list)

    fun updateItems(list: List<T>?, notifyAll: Boolean = false) = submitItems(list, notifyAll)

    fun removeItem(item: T) = submitItems(latest - item)

    fun insertItem(position: Int, item: T) = submitItems(latest.toMutableList().apply { add(position, item) })

    fun replaceItem(position: Int, item: T) = submitItems(latest.toMutableList().apply { set(position, item) })

    fun updateList(list: List<T>?) = submitItems(list)

    fun <E> addBinder(clazz: Class<E>, binder: ItemViewDelegate<E, *>) = register(clazz, binder)

    /** Read from the list last handed in, as removeItem and insertItem change it: the differ may not have taken it yet. */
    fun getItem(position: Int): T? = latest.getOrNull(position)

    fun currentItems(): List<T> = currentList

    fun containsItem(item: T): Boolean = latest.contains(item)

    fun getDataCount(): Int = currentList.size

    /**
     * Redraws the rows whose item the block reports as changed.
     */
    fun notifySelectionItemChange(changed: (T) -> Boolean) {
        currentList.forEachIndexed { index, item ->
            if (changed(item)) {
                notifyItemChanged(index)
            }
        }
    }
}
