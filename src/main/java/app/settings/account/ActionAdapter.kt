/*
 * Binds the security action row. The item itself is never read, and the two clickable areas pass
 * taps on to the Callback given at construction.
 */
package app.settings.account

import android.view.LayoutInflater
import android.view.ViewGroup
import app.setting.binding.SecurityItemBinding
import app.setting.blacklist.data.ContentUnchangedComparator
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder as BaseAdapter

class ActionAdapter(private val callback: Callback) : BaseAdapter<ContentUnchangedComparator, BindingViewHolder<SecurityItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SecurityItemBinding> {
        return BindingViewHolder(SecurityItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SecurityItemBinding>, item: ContentUnchangedComparator) {
        // The change-password area reports through onItemAdd. Both listeners are set again on
        // every bind, so a recycled holder always calls this adapter's callback.
        holder.binding.changePasswordCl.setOnClickListener {
            callback.onItemAdd()
        }

        holder.binding.deleteAccountCl.setOnClickListener {
            callback.onItemDelete()
        }
    }

    interface Callback {
        fun onItemAdd()

        fun onItemDelete()

    }
}
