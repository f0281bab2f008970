package app.statistics.event

/**
 * 上麦事件
 */
class MicOnEvent : CustomStatEvent("mic_on")
