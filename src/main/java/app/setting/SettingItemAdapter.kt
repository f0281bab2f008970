/*
 * Binds one settings row from SettingItemData: the icon, the title, an optional arrow, a
 * description, an optional extra icon and the description color. A click anywhere on the row is
 * forwarded to the SettingItemCallback. Every optional part is set in both branches, so a recycled
 * holder does not keep a previous row's state.
 */
package app.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.setting.binding.SettingItemBinding
import app.setting.blacklist.data.SettingItemData
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.R
import com.drakeet.multitype.ItemViewBinder

class SettingItemAdapter(
    val callback: SettingItemCallback
) : ItemViewBinder<SettingItemData, BindingViewHolder<SettingItemBinding>>() {
    
    interface SettingItemCallback {
        fun onItemClick(item: SettingItemData)
    }
    
    override fun onBindViewHolder(holder: BindingViewHolder<SettingItemBinding>, item: SettingItemData) {
        holder.binding.itemIv.setImageDrawable(ResourceUtils.getDrawable(item.icon))
        holder.binding.itemTv.text = item.text
        
        if (item.showArrow) {
            holder.binding.arrowIv.visibility = View.VISIBLE
        } else {
            holder.binding.arrowIv.visibility = View.GONE
        }
        
        // Null and empty descriptions both clear the text.
        if (!item.desc.isNullOrEmpty()) {
            holder.binding.descTv.text = item.desc
        } else {
            holder.binding.descTv.text = ""
        }
        
        // Zero means no extra icon, and any other value is treated as a drawable resource id.
        if (item.extraIcon == 0) {
            holder.binding.extraIv.visibility = View.GONE
        } else {
            holder.binding.extraIv.setImageDrawable(ResourceUtils.getDrawable(item.extraIcon))
            holder.binding.extraIv.visibility = View.VISIBLE
        }
        
        // Zero falls back to color_A0A0A0; otherwise descColor is read as a color resource id.
        if (item.descColor == 0) {
            holder.binding.descTv.setTextColor(ResourceUtils.getColor(R.color.color_A0A0A0))
        } else {
            holder.binding.descTv.setTextColor(ResourceUtils.getColor(item.descColor))
        }
        
        // The listener captures this bind's item, so rebinding replaces it with the new row's
        // data.
        holder.binding.root.setOnClickListener { v -> onItemClicked(item, v) }
    }
    
    private fun onItemClicked(item: SettingItemData, v: View) {
        callback.onItemClick(item)
    }
    
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SettingItemBinding> {
        val binding = SettingItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
