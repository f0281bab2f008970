/*
 * MultiType binder for a blank spacer row. It inflates SpaceItemBinding, and on each bind it sets
 * the root view's layout-params height to the item's height.
 */
package app.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.common.ui.binding.SpaceItemBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class HeightItemBinder :
    ItemViewBinder<HeightItemData, BindingViewHolder<SpaceItemBinding>>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SpaceItemBinding> {
        return BindingViewHolder(SpaceItemBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SpaceItemBinding>, item: HeightItemData) {
        // The height is written on every bind because a recycled holder keeps the layout params it
        // had for the item it showed before.
        holder.binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            height = item.height
        }
    }
}
