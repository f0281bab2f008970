/*
 * Renders the recharge-package entry of the gift list. Binding stores the item's package config
 * and shows its icon with a fixed title. A tap resolves the hosting FragmentActivity, asks the
 * router for a dialog at a fixed path and shows it with a source argument. The click path does not
 * read the stored config.
 */
package gift.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.gift.binding.RechargeItemBinding
import app.gift.model.GiftListRechargeData as GiftListRechargeItem
import app.route.Router
import app.ui.adapter.BindingViewHolder
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.R
import com.drakeet.multitype.ItemViewBinder
import app.util.getResString
import app.ui.view.ViewUtils
import app.core.feature.operation.recharge.model.RechargePackageConfigResult

class RechargePackageAdapter :
    ItemViewBinder<GiftListRechargeItem, RechargePackageAdapter.RechargeViewHolder>() {

    override fun onBindViewHolder(holder: RechargeViewHolder, item: GiftListRechargeItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RechargeViewHolder {
        val binding = RechargeItemBinding.inflate(inflater, parent, false)
        return RechargeViewHolder(binding)
    }

    inner class RechargeViewHolder(
        binding: RechargeItemBinding
    ) : BindingViewHolder<RechargeItemBinding>(binding) {

        init {
            binding.root.setOnClickListener {
                onItemClick(it)
            }
        }

        /**
         * Assigned on each bind; because it is lateinit, reading it before the first bind throws.
         */
        lateinit var rechargePackage: RechargePackageConfigResult

        private fun onItemClick(view: View) {
            val activity = ViewUtils.getActivity(view) as? FragmentActivity ?: return
            // If the router yields no dialog for this path, the tap does nothing.
            val dialogFragment: BaseDialogFragment =
                Router.instance.newTarget("operation/recharge_package") ?: return
            with(dialogFragment) {
                val args = Bundle()
                args.putInt("extra_source", 4)
                // The arguments are attached before show(), so the dialog already has them when it
                // is created.
                arguments = args
                show(activity.supportFragmentManager)
            }
        }

        fun bind(giftItem: GiftListRechargeItem) {
            this.rechargePackage = giftItem.rechargeConfigResult
            // A local val copy lets the following lines read a plain value instead of the lateinit
            // property.
            val rechargePackage = rechargePackage
            binding.icon.setImageUrl(rechargePackage.icon)
            binding.name.text = R.string.common_top_up_benefits.getResString()
        }
    }

}
