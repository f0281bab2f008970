/*
 * Multitype binder for a chat choice list. Each row shows a checked or unchecked icon, an avatar
 * loaded from its URL and the message text. Tapping a row reports the item id to the callback.
 */
package app.widget.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.common.ui.binding.ChatChoiceItemBinding
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import com.calviren.frame.commonui.R

class ChatChoiceAdapter(
    val onItemClick: (Int) -> Unit
) : BaseAdapter<ChatChoiceModel, BindingViewHolder<ChatChoiceItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ChatChoiceItemBinding>,
        item: ChatChoiceModel
    ) {
        // Only reads isCheck; a tap does not change it here, so the icon updates only when the
        // item is bound again with a new isCheck.
        if (item.isCheck) {
            holder.binding.choiceIcon.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.choiceIcon.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        holder.binding.avatar.setImageUrl(item.avatar)
        holder.binding.chatText.text = item.text
        holder.binding.root.setOnClickListener { onItemClick.invoke(item.id) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ChatChoiceItemBinding> {
        return BindingViewHolder(ChatChoiceItemBinding.inflate(inflater, parent, false))
    }
}
