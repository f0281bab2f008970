package redpacket.data

/**
 * Carries whether a packet is active and its sender's uid.
 */
class RedPacketStatusEvent(
    val active: Boolean,
    val senderUid: Long
) : RedPacketEvent()
