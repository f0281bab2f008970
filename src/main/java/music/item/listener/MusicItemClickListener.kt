/*
 * Click callbacks for a music item; every method has an empty default body, so implementers
 * override only the clicks they handle.
 */
package music.item.listener

import app.music.model.MusicItem

interface MusicItemClickListener {


    /**
     * 点击添加
     */
    fun onAddClick(item: MusicItem) {

    }

    /**
     * 点击移除
     */
    fun onRemoveClick(item: MusicItem) {

    }

    /**
     * 开始下载音乐
     */
    fun onDownloadClick(item: MusicItem) {

    }

    /**
     * 开始播放音乐
     */
    fun onPlayClick(item: MusicItem) {

    }

    fun onPauseClick(item: MusicItem) {

    }
}
