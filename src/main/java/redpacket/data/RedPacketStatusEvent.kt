package redpacket.data

/**
 * Carries whether a packet is active and how many milliseconds remain.
 */
class RedPacketStatusEvent(
    val active: Boolean,
    val remainingMillis: Long
) : RedPacketEvent()
