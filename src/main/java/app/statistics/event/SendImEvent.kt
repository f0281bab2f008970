package app.statistics.event

/**
 * 发送消息事件
 */
class SendImEvent : CustomStatEvent("send_im")
