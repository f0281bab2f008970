/*
 * Binds the image picker's grid cells, where each cell is either a take-photo tile or an image
 * thumbnail. Clicks go to the hosting ImageSelectActivity, which starts the camera flow for the
 * tile or handles the chosen image. With any other host activity the cast gives null and the click
 * does nothing.
 */
package app.imageselect.folder2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import app.imageselect.folder.SelectImageItemData
import com.calviren.frame.imageselect.ImageSelectActivity
import j.m.a.m.binding.MediaItemBinding
import com.drakeet.multitype.ItemViewBinder

class MediaAdapter(private val activity: Activity) : ItemViewBinder<SelectImageItemData, BindingViewHolder<MediaItemBinding>>() {
    /**
     * The size is computed once when the class is first used, so it is not recalculated if the
     * screen width later changes.
     */
    companion object {
        // Square cells, three per row across the screen width minus 20dp
        private val itemSize = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(20.0f)) / 3
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MediaItemBinding> =
        BindingViewHolder(MediaItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<MediaItemBinding>, item: SelectImageItemData) {
        val binding = holder.binding
        // The root's params are edited and reassigned on every bind so recycled cells are forced
        // square; for example, a 1080px width and a 60px margin give (1080 - 60) / 3 = 340px per
        // side, using integer division.
        val layoutParams = binding.root.layoutParams
        layoutParams.height = itemSize
        layoutParams.width = itemSize
        binding.root.layoutParams = layoutParams
        if (item.isTakePhotoItem) {
            binding.imageIv.visibility = View.GONE
            binding.takePhotoCl.visibility = View.VISIBLE
        } else {
            binding.imageIv.visibility = View.VISIBLE
            binding.takePhotoCl.visibility = View.GONE
            binding.imageIv.setImageUrl(item.selectImageInfo?.uri)
        }
        binding.root.setOnClickListener { v: View -> onItemClicked(item, v) }
    }

    private fun onItemClicked(item: SelectImageItemData, v: View) {
        if (item.isTakePhotoItem) {
            val activity: ImageSelectActivity? = activity as? ImageSelectActivity
            activity?.takePhotoWithPermission()
        } else {
            val activity: ImageSelectActivity? = activity as? ImageSelectActivity
            activity?.onImageClick(item.selectImageInfo)
        }
    }
}
