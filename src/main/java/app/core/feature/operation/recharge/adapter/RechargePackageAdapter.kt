/*
 * MultiType item binder for recharge package configs. Each item gets a view holder over a freshly
 * inflated item binding, and binding passes the item's icon to awardIcon.setImageUrl.
 */
package app.core.feature.operation.recharge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.feature.operation.recharge.model.RechargePackageConfigResult
import app.ui.adapter.BindingViewHolder
import app.ui.binding.RechargePackageItemBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * One package of the recharge package dialog's grid: its icon.
 */
class RechargePackageAdapter :
    ItemViewBinder<RechargePackageConfigResult, BindingViewHolder<RechargePackageItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RechargePackageItemBinding> {
        return BindingViewHolder(RechargePackageItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Only icon is read, so items that differ just in type or entrance look identical.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<RechargePackageItemBinding>, item: RechargePackageConfigResult) {
        holder.binding.awardIcon.setImageUrl(item.icon)
    }
}
