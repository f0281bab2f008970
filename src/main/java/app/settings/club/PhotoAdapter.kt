/*
 * Binds one cell of a photo grid, which is either an add button or a photo. Taps go to an optional
 * Listener; when the listener is null, every tap does nothing.
 */
package app.settings.club

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.setting.binding.FeedbackPhotoBinding
import app.setting.blacklist.data.FeedbackPhotoItemData
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder as BaseAdapter

class PhotoAdapter(private val listener: Listener?) : BaseAdapter<FeedbackPhotoItemData,
        BindingViewHolder<FeedbackPhotoBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FeedbackPhotoBinding> {
        return BindingViewHolder(FeedbackPhotoBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FeedbackPhotoBinding>,
        item: FeedbackPhotoItemData
    ) {
        // Each branch sets the visibility of both containers, so a recycled cell never shows both
        // at once.
        if (item.isAddBtn) {
            holder.binding.clAdd.visibility = View.VISIBLE
            holder.binding.clPhoto.visibility = View.GONE
            holder.binding.clAdd.setOnClickListener {
                listener?.onAdd()
            }
        } else {
            holder.binding.clAdd.visibility = View.GONE
            holder.binding.clPhoto.visibility = View.VISIBLE
            holder.binding.ivPhoto.apply {
                // A remote URL is used ahead of a local URI when both are set.
                setImageUrl(item.photoUrl ?: item.photoUri)
            }

            holder.binding.ivDelete.setOnClickListener {
                // The position is read at tap time, not at bind time, so it follows moves. After
                // the item is removed it becomes RecyclerView.NO_POSITION, which is -1.
                listener?.onRemove(holder.adapterPosition)
            }

            holder.binding.ivPhoto.setOnClickListener {
                listener?.onSelect(holder.adapterPosition)
            }
        }
    }

    interface Listener {

        fun onAdd()

        fun onSelect(index: Int)

        fun onRemove(index: Int)
    }
}
