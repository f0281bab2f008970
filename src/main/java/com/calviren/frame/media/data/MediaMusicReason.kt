package com.calviren.frame.media.data

/**
 * 用以来使用音乐时，对音乐状态信息的描述
 */
enum class MediaMusicReason {
    /**
     * 音乐打不开
     */
    CAN_NOT_OPEN,

    /**
     * 过于频繁的错误
     */
    TOO_FREQUENT_CALL,

    /**
     * 音乐播放结束
     */
    INTERRUPTED_EOF,

    /**
     * 音乐开始播放
     */
    STARTED_BY_USER,

    /**
     * 一个周期播放完成
     */
    ONE_LOOP_COMPLETED,

    /**
     * 开始新的周期播放
     */
    START_NEW_LOOP,

    /**
     * 全部播放完成
     */
    ALL_LOOPS_COMPLETED,

    /**
     * 停止播放（回到初始状态）
     */
    STOPPED_BY_USER,

    /**
     * 音乐暂停播放
     */
    PAUSED_BY_USER,

    /**
     * 恢复播放音乐
     */
    RESUMED_BY_USER,

    /**
     * 音乐播放结束（非音乐播放状态下调用停止时）
     */
    REAL_STOPPED_BY_USER,

    /**
     * 未知以来回调的状态
     */
    UNKNOWN
}
