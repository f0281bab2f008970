/*
 * Binds a MisuLanguage into an image row with its icon, native name and English name, using one of
 * two background drawables to show selection. A full bind sets everything. A bind that carries a
 * true payload from LanguageDiffCallback only swaps the background.
 */
package app.language.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import account.binding.LanguageItemBinding
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.account.R
import com.calviren.misu.account.data.MisuLanguage
import com.drakeet.multitype.ItemViewBinder

internal class ImageLanguageAdapter(private val listener: LanguageSelectListener) :
    ItemViewBinder<MisuLanguage, BindingViewHolder<LanguageItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<LanguageItemBinding> {
        val binding = LanguageItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LanguageItemBinding>, item: MisuLanguage
    ) {
        holder.binding.image.setImageUrl(item.icon)
        holder.binding.languageTv.text = item.languageName
        // When languageNameEN is empty, the second line repeats languageName instead.
        if (item.languageNameEN.isEmpty()) {
            holder.binding.languageEnTv.text = item.languageName
        } else {
            holder.binding.languageEnTv.text = item.languageNameEN
        }

        if (item.isSelect) {
            holder.binding.root.setBackgroundResource(R.drawable.language_select_item_bg)
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.language_item_bg)
        }

        holder.binding.root.setOnClickListener {
            listener.onLanguageSelect(item)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LanguageItemBinding>,
        item: MisuLanguage,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind was requested, so this falls back to the full
        // bind.
        if (payloads.isEmpty()) {
            return onBindViewHolder(holder, item)
        }

        // Only the first payload is checked; if it is anything other than true, the row is left
        // unchanged.
        val isSelect = payloads[0] == true
        if (isSelect) {
            if (item.isSelect) {
                holder.binding.root.setBackgroundResource(R.drawable.language_select_item_bg)
            } else {
                holder.binding.root.setBackgroundResource(R.drawable.language_item_bg)
            }
        }
    }

}
