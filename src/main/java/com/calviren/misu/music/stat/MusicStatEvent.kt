/*
 * Defines a "music" statistics event whose setters attach named parameters (name, content,
 * duration, source, result, error) to a report. Nested enums supply the action values and numeric
 * source codes, which are reported as strings. The companion holds one shared start timestamp that
 * callers subtract from the current time to report a duration.
 */
package com.calviren.misu.music.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class MusicStatEvent(override val action: StatAction) : BaseStatEvent("music") {

    // 音乐名称
    val nameField = ParamSetter<String>("name")

    // 音乐播放内容
    val contentField = ParamSetter<String>("content")

    // 时长
    val durationField = ParamSetter<Long>("duration")

    // 来源
    val sourceField = ParamSetter<String>("source")

    // 结果
    val resultField = ParamSetter<String>("result")

    // 错误原因
    val errorField = ParamSetter<String>("error")


    enum class Action(
        override val value: String,
        val desc: String
    ) : StatAction {
        ADD_MUSIC("add_music", "添加音乐"),
        REMOVE_MUSIC("remove_music", "移除音乐"),
        DOWNLOAD_MUSIC("download_music", "下载音乐"),
        SEARCH_MUSIC("search_music", "搜索音乐"),
        PLAY_MUSIC("play_music", "播放音乐")
    }

    /**
     * (1:音乐引导 2:房间设置)
     */
    enum class Source(override val value: String, val desc: String) : StatAction {
        MUSIC_GUIDE("1", "音乐引导"),
        ROOM_SETTING("2", "房间设置")
    }

    enum class SearchSource(
        override val value: String,
        val desc: String
    ) : StatAction {
        MY_MUSIC("1", "我的音乐"),
        POPULAR_MUSIC("2", "热门音乐")
    }

    /**
     * startTime is process-wide and mutable; it stays 0 until some caller sets it, so a duration
     * computed from it before then counts from 0.
     */
    companion object {
        var startTime = 0L
    }
}
