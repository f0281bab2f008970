/*
 * Binds a placeholder row for game lists. MultiType creates an EmptyErrorBinding-backed holder for
 * each row, and each bind picks an icon and a message from the item's error type. That lets one
 * binder serve both the empty-list state and the network-failure state.
 */
package app.sud.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import com.calviren.misu.R
import com.calviren.misu.room.sud.dialog.data.GameItemErrorType

import app.room.binding.EmptyErrorBinding
import app.room.game.model.RoomGameErrorEmptyData
import app.ui.adapter.BindingViewHolder

import com.drakeet.multitype.ItemViewBinder

class ErrorItemAdapter : ItemViewBinder<RoomGameErrorEmptyData, BindingViewHolder<EmptyErrorBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmptyErrorBinding> {
        return BindingViewHolder(EmptyErrorBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EmptyErrorBinding>, item: RoomGameErrorEmptyData) {
        // Other error types skip showState, so the view keeps whatever state it was inflated with
        // or was last given by a recycled holder.
        when(item.errorType) {
            GameItemErrorType.LIST_EMPTY -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_list_empty_ic, R.string.commonui_list_empty
                )
            }
            GameItemErrorType.NET_ERROR -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_net_error_ic, R.string.common_net_error
                )
            }
            else -> {}
        }
    }
}
