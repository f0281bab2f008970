package app.room.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomListFooterBinding
import app.ui.adapter.BindingViewHolder
import j.d.a.c

class RoomListEmptyAdapter() :
    c<RoomListEmptyItem, BindingViewHolder<RoomListFooterBinding>>() {

    override fun l(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomListFooterBinding> =
        BindingViewHolder(RoomListFooterBinding.inflate(inflater, parent, false))

    /**
     * Nothing to bind, since the layout is static.
     */
    override fun d(holder: BindingViewHolder<RoomListFooterBinding>, item: RoomListEmptyItem) {
        // item 什么都没有
    }
}
