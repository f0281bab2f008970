/*
 * Renders the empty or error row of a follow-relationship list with the multitype library.
 * onCreateViewHolder inflates the layout into a holder, and onBindViewHolder picks what the
 * empty-error view shows from the item's type.
 */
package app.follow.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.follow.binding.RelationEmptyBinding
import app.follow.data.RelationEmptyErrorItemData
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.R
import com.calviren.misu.follow.data.RelationEmptyErrorType
import com.drakeet.multitype.ItemViewBinder

class EmptyStateAdapter : ItemViewBinder<RelationEmptyErrorItemData, BindingViewHolder<RelationEmptyBinding>>() {
    
    override fun onBindViewHolder(
        holder: BindingViewHolder<RelationEmptyBinding>,
        item: RelationEmptyErrorItemData
    ) {
        // FollowEmpty, FansEmpty and NetError all pass the same people icon, a null second
        // argument and the list-empty text. Any other type leaves the view as the holder last had
        // it.
        when (item.type) {
            RelationEmptyErrorType.FollowEmpty -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_people_empty_ic,
                    null,
                    R.string.commonui_list_empty
                )
            }
            RelationEmptyErrorType.FansEmpty -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_people_empty_ic,
                    null,
                    R.string.commonui_list_empty
                )
            }
            RelationEmptyErrorType.NetError -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_people_empty_ic,
                    null,
                    R.string.commonui_list_empty
                )
            }
            else -> {}
        }
    }
    
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RelationEmptyBinding> {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = RelationEmptyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
