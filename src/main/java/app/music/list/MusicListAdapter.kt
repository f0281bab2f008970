/*
 * Binds MusicItem rows in a multitype list. Each holder keeps the item it was last bound to and
 * shows one of several states: playing, downloaded, downloading, or a not-downloaded default. It
 * turns taps into calls on the MusicItemClickListener. A tap plays a downloaded track or starts a
 * download for one not yet started. A long press, when enabled, opens a popup whose delete button
 * reports onRemoveClick and closes the popup.
 */
package app.music.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.music.binding.MusicItemBinding
import app.music.binding.OperatePopupBinding
import music.item.listener.MusicItemClickListener
import app.music.model.MusicItem
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.music.R
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

class MusicListAdapter(
        private val longClickEnabled: Boolean,
        private val callback: MusicItemClickListener
) : ItemViewBinder<MusicItem, MusicListAdapter.MusicViewHolder>() {
    override fun onBindViewHolder(holder: MusicViewHolder, item: MusicItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): MusicViewHolder {
        return MusicViewHolder(
                MusicItemBinding.inflate(layoutInflater, parent, false)
        )
    }

    /**
     * Inner so the holder can read the adapter's longClickEnabled flag and callback. Listeners are
     * attached once and read the current item at tap time, so rebinding only swaps the item.
     */
    inner class MusicViewHolder(
            binding: MusicItemBinding
    ) : BindingViewHolder<MusicItemBinding>(binding) {

        /**
         * Null until the first bind; taps that arrive before then are ignored by the null-safe let
         * blocks.
         */
        var item: MusicItem? = null

        init {
            binding.root.setOnClickListener(this::onItemClick)
            // Checked once per holder at creation, so the flag only affects holders built after it
            // is read.
            if (longClickEnabled) {
                binding.root.setOnLongClickListener(this::onItemLongClick)
            }
        }

        private fun onItemClick(view: View) {
            item?.let {
                // A playing row ignores taps. A row mid-download, with progress strictly between 0
                // and 1, matches neither branch below, so tapping it also does nothing.
                if (it.playing) {
                    return
                }
                if (it.isDownloaded()) {
                    callback.onPlayClick(it)
                } else if (it.isNotStarted()) {
                    callback.onDownloadClick(it)
                }
            }
        }

        private fun onItemLongClick(view: View): Boolean {
            item?.let {
                showMenu(view, it)
            }
            // Returns true even when no item is bound, which consumes the long press so no
            // ordinary click follows it.
            return true
        }

        fun bind(item: MusicItem) {
            this.item = item
            binding.musicName.text = item.title
            binding.musicInfo.text = ResourceUtils.getString(R.string.music_artist, item.artist)
            if (item.playing) {
                binding.addButton.visibility = View.GONE
                binding.downloadProgressLayout.visibility = View.GONE
                binding.playingButton.visibility = View.VISIBLE
            } else {
                binding.playingButton.visibility = View.GONE
                if (item.isDownloaded()) {
                    binding.addButton.visibility = View.VISIBLE
                    binding.downloadProgressLayout.visibility = View.GONE
                    binding.addButton.setImageResource(R.drawable.music_play_black_24_ic)
                } else if (item.isDownloading()) {
                    binding.addButton.visibility = View.GONE
                    binding.downloadProgressLayout.visibility = View.VISIBLE
                    // Progress is scaled by 100 and truncated, so 0.456 becomes 45.
                    binding.downloadProgress.progress = (item.downloadProgress * 100).toInt()
                } else {
                    // Reached for items not yet started and also for any progress below 0 or above
                    // 1; both show the download icon.
                    binding.addButton.visibility = View.VISIBLE
                    binding.downloadProgressLayout.visibility = View.GONE
                    binding.addButton.setImageResource(R.drawable.music_un_download_black_24_ic)
                }
            }
        }
    }

    /**
     * Builds the popup, anchors it to the long-pressed view and shows it. The delete listener
     * captures both the item and the popup, so one tap reports the removal and dismisses the menu.
     */
    private fun showMenu(view: View, item: MusicItem) {
        val optBinding = OperatePopupBinding.inflate(LayoutInflater.from(view.context))
        val popupBuilder = QMUIPopups.popup(
                view.context,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
                .preferredDirection(1)
                .view(optBinding.root)
                .edgeProtection(DisplayUtils.dpToPx(12f))
                .offsetYIfBottom(DisplayUtils.dpToPx(0f))
                .radius(DisplayUtils.dpToPx(8f))
                .arrow(false)
                .shadow(true)
                .shadowElevation(DisplayUtils.dpToPx(16f), 1 - 0.5f)
                .removeBorderWhenShadow(true)
                .animStyle(3)
                .show(view)

        optBinding.deleteButton.setOnClickListener { view ->
            callback.onRemoveClick(item)
            popupBuilder.dismiss()
        }
    }

}
