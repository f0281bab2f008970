/*
 * Renders the empty-state row for party lists. It picks the icon, text and row height from the
 * item's emptyType, then writes the adjusted layout params back.
 */
package app.party.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyEmptyErrorBinding
import app.party.module.model.PartyListErrorEmptyData
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.calviren.misu.R
import com.calviren.misu.party.data.PartyListErrorEmptyType
import com.drakeet.multitype.ItemViewBinder

class PartyListEmptyAdapter : ItemViewBinder<PartyListErrorEmptyData, BindingViewHolder<PartyEmptyErrorBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<PartyEmptyErrorBinding>, item: PartyListErrorEmptyData) {
        val lp = holder.binding.root.layoutParams
        // Only SquareEmpty and SubscriberEmpty change the view. Any other type leaves the state
        // view and the height as they already were on this holder.
        when (item.emptyType) {
            PartyListErrorEmptyType.SquareEmpty ->{
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_room_list_empty_ic,
                    R.string.commonui_list_empty,
                )
                // MATCH_PARENT lets the empty state fill the whole height of the list.
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            PartyListErrorEmptyType.SubscriberEmpty -> {
               holder.binding.emptyErrorView.showState(R.drawable.commonui_list_empty_ic,com.calviren.misu.party.R.string.party_activity_no_sub)
                // The row is half the screen height in pixels, so a 2400px-tall screen gives a
                // 1200px row.
                lp.height = DisplayUtils.getScreenHeight()/2
            }
            else -> {}
        }

        // Reassigning the params makes the view lay itself out again with the height chosen above.
        holder.binding.root.layoutParams = lp
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyEmptyErrorBinding> {
        return BindingViewHolder(PartyEmptyErrorBinding.inflate(inflater, parent, false))
    }
}
