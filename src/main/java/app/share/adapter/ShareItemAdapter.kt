/*
 * Binds one share option into a fixed-width tile of a multi-type list, as either a copy-link entry
 * or a channel entry, each with its icon, title and click handling. A click first goes to the
 * listener with the item's channel and copy-link flag. Then, when a room id was given, it is
 * reported as a room share through ShareModule. An item that has no channel and no copy-link flag
 * only gets its width set.
 */
package app.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.share.binding.ShareItemBinding
import app.share.model.ShareItemData
import app.share2.ShareModule
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.calviren.frame.share.data.ShareChannel
import com.calviren.misu.share.R
import com.calviren.misu.share.data.UserShareType
import app.resource.ResourceUtils

/**
 * A null roomId turns off share reporting, and uid is sent with every report.
 */
class ShareItemAdapter(private val itemClickListener : OnItemClickListener, private val roomId: Long?, private val uid: Long): ItemViewBinder<ShareItemData, BindingViewHolder<ShareItemBinding>>() {

    /**
     * The width is read once, when the companion is first initialized, and every tile reuses it.
     */
    companion object{
        // Five items fit across the screen.
        private val itemWidth = DisplayUtils.getScreenWidth() / 5
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ShareItemBinding> {
        val binding = ShareItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ShareItemBinding>, item: ShareItemData) {
        // The width is set again on every bind because holders are recycled; the other layout
        // params from inflation stay as they are.
        val param = holder.binding.root.layoutParams
        param.width = itemWidth
        holder.binding.root.layoutParams = param

        val channel = item.shareChannel
        when {
            // Copy-link is checked first, so an item flagged as copy-link gets the copy-link icon
            // and title even if it also carries a channel.
            item.isCopyLink -> {
                holder?.binding?.ivShare?.setImageResource(R.drawable.share_copy_link_ic)
                holder?.binding?.tvShareTitle?.text = ResourceUtils.getString(R.string.share_copy_link)
                holder?.binding?.root?.setOnClickListener {
                    // The listener gets the item's channel as it is, which may be null for the
                    // copy-link entry.
                    itemClickListener.onItemClick(item.shareChannel, true)
                    // Shares are only reported when a room is known.
                    roomId?.let { ShareModule.reportShare(it, uid, UserShareType.ROOM_SHARE.type) }
                }
            }
            // Icon and title come from getIconRes and getLabel, so a channel without its own
            // branch shows the system icon and the "more" label.
            channel != null -> {
                holder?.binding?.ivShare?.setImageResource(getIconRes(channel))
                holder?.binding?.tvShareTitle?.text = getLabel(channel)
                holder?.binding?.root?.setOnClickListener {
                    itemClickListener.onItemClick(item.shareChannel, false)
                    roomId?.let { ShareModule.reportShare(it, uid, UserShareType.ROOM_SHARE.type) }
                }
             }

        }

    }

    /**
     * Receives the tapped item's channel, which may be null, and whether the tap was on the
     * copy-link entry.
     */
    interface OnItemClickListener {
        fun onItemClick(channel: ShareChannel?, isCopyLink: Boolean)
    }
}
