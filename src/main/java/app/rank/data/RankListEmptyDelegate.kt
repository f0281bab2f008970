/*
 * Renders the empty and error rows of the rank list with the MultiType library. Each
 * RankListErrorEmptyData gets an inflated RankEmptyErrorBinding. When the row is bound, its type
 * chooses the icon and message that emptyErrorView.showState displays.
 */
package app.rank.data

import android.view.LayoutInflater
import android.view.ViewGroup
import app.rank.binding.RankEmptyErrorBinding
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.R
import com.calviren.misu.rank.data.RankListErrorEmptyType
import com.drakeet.multitype.ItemViewBinder

class RankListEmptyDelegate : ItemViewBinder<RankListErrorEmptyData, BindingViewHolder<RankEmptyErrorBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RankEmptyErrorBinding> {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return BindingViewHolder(
            RankEmptyErrorBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RankEmptyErrorBinding>, item: RankListErrorEmptyData) {
        // The three empty-list types share the list-empty icon and take their text from the rank
        // module's own R class.
        when (item.type) {
            RankListErrorEmptyType.TopStarListEmpty -> holder.binding.emptyErrorView.showState(
                R.drawable.commonui_list_empty_ic,
                com.calviren.misu.rank.R.string.rank_top_star_list_empty
            )
            RankListErrorEmptyType.TopGifterListEmpty -> holder.binding.emptyErrorView.showState(
                R.drawable.commonui_list_empty_ic,
                com.calviren.misu.rank.R.string.rank_top_gifter_list_empty
            )
            RankListErrorEmptyType.TopPartyListEmpty -> holder.binding.emptyErrorView.showState(
                R.drawable.commonui_list_empty_ic,
                com.calviren.misu.rank.R.string.rank_top_party_list_empty
            )
            // Network errors use the app-wide error icon and message, and any other type leaves a
            // recycled view showing its previous state.
            RankListErrorEmptyType.NetError -> holder.binding.emptyErrorView.showState(
                R.drawable.commonui_net_error_ic,
                R.string.common_net_error
            )
            else -> {
            }
        }

    }
}
