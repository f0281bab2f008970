/*
 * DiffUtil callback that matches items by reference identity and compares their contents with
 * equals.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil

open class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem === newItem

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
