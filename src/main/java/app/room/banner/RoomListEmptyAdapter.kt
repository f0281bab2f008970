/*
 * Renders a RoomListEmptyItem with the footer layout in a MultiType list. The item carries no
 * data, so creating the view holder is the binder's only work.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomListFooterBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class RoomListEmptyAdapter() :
    ItemViewBinder<RoomListEmptyItem, BindingViewHolder<RoomListFooterBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomListFooterBinding> =
        BindingViewHolder(RoomListFooterBinding.inflate(inflater, parent, false))

    /**
     * The footer layout is static, so a recycled holder needs no reset here.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<RoomListFooterBinding>, item: RoomListEmptyItem) {
        // item 什么都没有
    }
}
