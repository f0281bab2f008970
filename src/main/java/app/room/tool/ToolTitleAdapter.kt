/*
 * Binds ToolTitleData header rows by setting the header text. Unlike tool rows, headers get no
 * click handling.
 */
package app.room.tool

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.ToolTitleItemBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

internal class ToolTitleAdapter : ItemViewBinder<ToolTitleData, BindingViewHolder<ToolTitleItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ToolTitleItemBinding>, model: ToolTitleData) {
        holder.binding.titleView.text = model.title
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ToolTitleItemBinding> {
        return BindingViewHolder(ToolTitleItemBinding.inflate(inflater, parent, false))
    }
}
