/*
 * Renders a message row with the MessageUnknownBinding layout and puts no message data into it, so
 * every row of this type looks the same whatever item it holds.
 */
package app.message.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.adapter.BindingViewHolder
import app.message.binding.MessageUnknownBinding
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.message.data.MessageContent

class BlankMessageViewBinder(private val activity: FragmentActivity) :
    ItemViewBinder<MessageContent, BindingViewHolder<MessageUnknownBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MessageUnknownBinding>, item: MessageContent) {
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageUnknownBinding> {
        // attachToRoot is false because the RecyclerView adds the row view to its parent itself.
        val binding = MessageUnknownBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
