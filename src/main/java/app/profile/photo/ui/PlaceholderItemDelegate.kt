/*
 * Inflates the empty bottom layout for AlwaysSameItem entries in the photo grid; it has no data or
 * listeners to bind.
 */
package app.profile.photo.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.photo.state.AlwaysSameItem
import app.profile.binding.PhotoBottomEmptyBinding
import com.drakeet.multitype.ItemViewBinder
import app.ui.adapter.BindingViewHolder

class PlaceholderItemDelegate : ItemViewBinder<AlwaysSameItem, BindingViewHolder<PhotoBottomEmptyBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PhotoBottomEmptyBinding> {
        return BindingViewHolder(PhotoBottomEmptyBinding.inflate(inflater, parent, false))
    }

    /**
     * Nothing is bound, so a recycled holder shows the inflated layout unchanged.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<PhotoBottomEmptyBinding>, item: AlwaysSameItem) {
    }


}
