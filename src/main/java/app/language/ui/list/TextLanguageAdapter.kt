/*
 * Binds a MisuLanguage into a text row of the language dialog, showing the native name with the
 * English name in brackets. The selected row gets a different background color and a visible tick
 * icon. Taps go to the LanguageChangeListener. A true payload from LanguageDiffCallback repaints
 * only the selection styling.
 */
package app.language.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import account.binding.LanguageDialogItemBinding
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.ui.view.ViewUtils
import com.calviren.misu.R
import com.calviren.misu.account.data.MisuLanguage
import com.drakeet.multitype.ItemViewBinder

internal class TextLanguageAdapter(private val listener: LanguageChangeListener) :
    ItemViewBinder<MisuLanguage, BindingViewHolder<LanguageDialogItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<LanguageDialogItemBinding> {
        val binding = LanguageDialogItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LanguageDialogItemBinding>, item: MisuLanguage
    ) {
        // For example, languageName Español with languageNameEN Spanish shows Español (Spanish),
        // while an empty English name shows the native name alone.
        if (item.languageNameEN.isEmpty()) {
            holder.binding.name.text = item.languageName
        } else {
            holder.binding.name.text = item.languageName + " (${item.languageNameEN})"
        }

        if (item.isSelect) {
            holder.binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.color_F3F5F6))
            ViewUtils.show(holder.binding.selectIcon)
        } else {
            holder.binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.white))
            ViewUtils.hide(holder.binding.selectIcon)
        }

        holder.binding.root.setOnClickListener {
            listener.onLanguageSelect(item)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LanguageDialogItemBinding>,
        item: MisuLanguage,
        payloads: List<Any>
    ) {
        // No payloads means a full rebind was requested, so this falls back to the full bind.
        if (payloads.isEmpty()) {
            return onBindViewHolder(holder, item)
        }

        // Only a first payload equal to true is handled; any other payload leaves the row as it
        // is.
        val isSelect = payloads[0] == true
        if (isSelect) {
            if (item.isSelect) {
                holder.binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.color_F3F5F6))
                ViewUtils.show(holder.binding.selectIcon)
            } else {
                holder.binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.white))
                ViewUtils.hide(holder.binding.selectIcon)
            }
        }
    }

}
