/*
 * Renders the first-charge entry of a gift list as a MultiType item and turns a tap on it into the
 * top-up pay page. Each view holder sets a click listener on its root view when it is created. A
 * tap resolves the hosting FragmentActivity, notifies the callback, opens the first top-up URL and
 * then reports a statistics event tagged with the gift-entrance source. Binding only sets the
 * item's icon and a fixed title.
 */
package gift.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.gift.binding.FirstChargeItemBinding
import app.gift.model.GiftListFirstChargeData as GiftListFirstChargeItem
import app.ui.adapter.BindingViewHolder
import app.url.UrlConstants
import app.web.bridge.nav.PayNavigation
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.gift.R
import gift.statistics.FirstRechargeShowEvent
import com.drakeet.multitype.ItemViewBinder
import app.util.getResString
import app.ui.view.ViewUtils

class FirstChargeAdapter(
    private val callback: FirstChargeCallback
) : ItemViewBinder<GiftListFirstChargeItem, FirstChargeAdapter.FirstChargeViewHolder>() {

    override fun onBindViewHolder(holder: FirstChargeViewHolder, item: GiftListFirstChargeItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FirstChargeViewHolder {
        val binding = FirstChargeItemBinding.inflate(inflater, parent, false)
        return FirstChargeViewHolder(binding)
    }

    inner class FirstChargeViewHolder(
        binding: FirstChargeItemBinding
    ) : BindingViewHolder<FirstChargeItemBinding>(binding) {

        init {
            binding.root.setOnClickListener {
                onItemClick(it)
            }
        }

        fun onItemClick(view: View) {
            // If the view is not hosted by a FragmentActivity, the tap ends here, so the callback,
            // the navigation and the event are all skipped.
            val activity = ViewUtils.getActivity(view) as? FragmentActivity ?: return
            callback.onClick()
            PayNavigation.PayRouter.openPay(
                activity,
                UrlConstants.firstTopupUrl
            )
            // A new event is built on each tap, so the from value never carries over between
            // reports.
            val statEvent = FirstRechargeShowEvent(CommonEventValue.Action.SHOW)
            statEvent.fromParam.withValue(CommonEventValue.FROM.GIFT_ENTRANCE)
            statEvent.report()
        }

        fun bind(giftItem: GiftListFirstChargeItem) {
            binding.icon.setImageUrl(giftItem.icon)
            // The title comes from a string resource, not from the item, so every first-charge
            // entry shows the same name.
            binding.name.text =
                R.string.first_charge_title.getResString()
        }
    }

    /**
     * Told about a tap before the pay page opens.
     */
    interface FirstChargeCallback {
        fun onClick()
    }

}
