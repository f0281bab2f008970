/*
 * Binds the gift list's empty-state row: it inflates the row's binding, then styles the shared
 * empty/error view according to the item's type.
 */
package gift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calviren.frame.commonui.widget.CommonEmptyErrorView
import com.calviren.misu.R
import com.calviren.misu.gift.data.GiftListErrorEmptyType
import app.ui.adapter.BindingViewHolder
import app.gift.model.GiftListErrorEmptyData as GiftListEmptyItem
import app.gift.binding.GiftListErrorEmptyBinding
import com.drakeet.multitype.ItemViewBinder

class GiftEmptyDelegate : ItemViewBinder<GiftListEmptyItem, BindingViewHolder<GiftListErrorEmptyBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<GiftListErrorEmptyBinding>, item: GiftListEmptyItem) {
        // Only the two empty types configure the view, and any other type leaves it exactly as it
        // was inflated or last bound.
        when (item.type) {
            GiftListErrorEmptyType.BAG_EMPTY -> {
                holder.binding.emptyErrorView.setImageSize(80f, 80f)
                holder.binding.emptyErrorView.setErrorTextStyle(1f, 12f, R.color.color_A0A0A0)
                holder.binding.emptyErrorView.showState(R.drawable.commonui_list_empty_ic, R.string.bag_list_empty)
            }

            // The customize-empty case currently uses the same 80x80 image, 12sp grey text, icon
            // and string as the bag-empty case.
            GiftListErrorEmptyType.CUSTOMIZE_EMPTY -> {
                holder.binding.emptyErrorView.setImageSize(80f, 80f)
                holder.binding.emptyErrorView.setErrorTextStyle(1f, 12f, R.color.color_A0A0A0)
                holder.binding.emptyErrorView.showState(R.drawable.commonui_list_empty_ic, R.string.bag_list_empty)
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GiftListErrorEmptyBinding> {
        // Passing false leaves attaching the row to the RecyclerView, which adds item views
        // itself.
        return BindingViewHolder(GiftListErrorEmptyBinding.inflate(inflater, parent, false))
    }
}
