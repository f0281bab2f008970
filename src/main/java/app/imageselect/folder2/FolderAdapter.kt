/*
 * Binds each folder entry in a multitype list to a row showing its cover image, name and image
 * count. Tapping a row asks the hosting activity to show that folder's contents.
 */
package app.imageselect.folder2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import com.calviren.frame.imageselect.ImageSelectActivity
import app.imageselect.folder.FolderItem
import j.m.a.m.binding.FolderItemBinding
import com.drakeet.multitype.ItemViewBinder

class FolderAdapter(private val activity: Activity) : ItemViewBinder<FolderItem, BindingViewHolder<FolderItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FolderItemBinding> {
        return BindingViewHolder(FolderItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FolderItemBinding>, item: FolderItem) {
        val binding = holder.binding
        binding.folderIv.setImageUrl(item.folder.coverUri)
        // A null folder name is shown as empty text.
        binding.folderNameTv.text = item.folder.folderName ?: ""
        binding.folderImageCountTv.text = item.folder.imageCount.toString()
        binding.root.setOnClickListener { v: View -> onItemClicked(item, v) }
    }

    private fun onItemClicked(item: FolderItem, v: View) {
        // If the adapter was created with any other activity, the as? cast yields null and the
        // click is ignored.
        val activity: ImageSelectActivity? = activity as? ImageSelectActivity
        activity?.showFolder(item.folder)
    }
}
