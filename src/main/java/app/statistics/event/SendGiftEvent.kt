package app.statistics.event

/**
 * 礼物赠送事件
 */
class SendGiftEvent : CustomStatEvent("send_gift")
