package app.statistics.event

/**
 * 背包礼物赠送事件
 */
class SendBagGiftEvent : CustomStatEvent("send_bag_gift")
