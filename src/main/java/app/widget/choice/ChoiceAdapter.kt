/*
 * Multitype binder for a text choice list. Each row shows a selected or unchecked icon and the
 * title, and a tap passes the whole model to the callback.
 */
package app.widget.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.common.ui.binding.ChoiceItemBinding
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import com.calviren.frame.commonui.R

class ChoiceAdapter(
    val onItemClick: (ChoiceModel) -> Unit
): BaseAdapter<ChoiceModel, BindingViewHolder<ChoiceItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ChoiceItemBinding>, item: ChoiceModel) {
        // Checked rows use the selected drawable, not the checked one used by the chat and image
        // binders; the icon changes only when the row is bound again.
        if (item.isCheck) {
            holder.binding.choiceIcon.setImageResource(R.drawable.commonui_selected)
        }else{
            holder.binding.choiceIcon.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        holder.binding.choiceText.text = item.title
        holder.binding.root.setOnClickListener { onItemClick.invoke(item) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ChoiceItemBinding> {
        return BindingViewHolder(ChoiceItemBinding.inflate(inflater,parent,false))
    }
}
