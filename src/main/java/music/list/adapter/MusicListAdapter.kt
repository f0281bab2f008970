/*
 * Binds a MusicItem into a music list row through the multitype ItemViewBinder. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder fills the title, the artist text and the button
 * state. A playing item shows only the playing indicator. Otherwise the add button shows, gray
 * when the item is already added and green when it is not. Tapping the row forwards to the
 * listener's onAddClick only for items not yet added.
 */
package music.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.music.binding.MusicItemBinding
import music.item.listener.MusicItemClickListener
import app.music.model.MusicItem
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.music.R

/**
 * 音乐列表
 */
class MusicListAdapter(private val listener: MusicItemClickListener) :
    ItemViewBinder<MusicItem, BindingViewHolder<MusicItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MusicItemBinding>, item: MusicItem) {
        holder.binding.musicName.text = item.title
        holder.binding.musicInfo.text =
                ResourceUtils.getString(R.string.music_artist, item.artist)
        //播放中显示播放状态，否则显示添加按钮
        if (item.playing) {
            // Both visibilities are set in each branch because recycled holders keep the previous
            // row's state.
            holder.binding.addButton.visibility = View.GONE
            holder.binding.playingButton.visibility = View.VISIBLE
        } else {
            holder.binding.playingButton.visibility = View.GONE
            holder.binding.addButton.visibility = View.VISIBLE
            if (item.added) {
                //已添加
                holder.binding.addButton.setImageResource(R.drawable.music_added_gray_24_ic)
            } else {
                //添加按钮
                holder.binding.addButton.setImageResource(R.drawable.music_add_green_24_ic)
            }
        }
        // The click lambda captures the item bound now, and each rebind replaces it; the added
        // check runs at click time, including for a playing item.
        holder.binding.root.setOnClickListener {
            //如果已添加，则无需处理
            if (!item.added) {
                listener.onAddClick(item)
            }
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MusicItemBinding> {
        val binding = MusicItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }


}
