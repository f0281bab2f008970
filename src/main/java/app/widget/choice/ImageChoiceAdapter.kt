/*
 * Multitype binder for an image grid. Every cell is forced to one square size and shows a checked
 * or unchecked icon over an image loaded from its URL. Tapping a cell reports the item id to the
 * callback.
 */
package app.widget.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.DisplayUtils
import app.ui.adapter.BindingViewHolder
import app.common.ui.binding.ImageChoiceItemBinding
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import com.calviren.frame.commonui.R

class ImageChoiceAdapter(
    val onItemClick: (Int) -> Unit
) : BaseAdapter<ImageChoiceModel, BindingViewHolder<ImageChoiceItemBinding>>() {

    companion object {
        // Square cell size for three items per row
        private val itemSize: Int = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(42f)) / 3
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ImageChoiceItemBinding>,
        item: ImageChoiceModel
    ) {
        holder.binding.root.layoutParams.let {
            it.height = itemSize
            it.width = itemSize
            // The params are assigned back, not only changed, so that the view applies the new
            // size.
            holder.binding.root.layoutParams = it
        }
        if (item.isCheck) {
            holder.binding.choiceIcon.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.choiceIcon.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        holder.binding.image.setImageUrl(item.url)
        holder.binding.root.setOnClickListener { onItemClick(item.id) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ImageChoiceItemBinding> {
        return BindingViewHolder(ImageChoiceItemBinding.inflate(inflater, parent, false))
    }
}
