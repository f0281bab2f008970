/*
 * Sealed base for red packet events, so a when over its subclasses can be exhaustive.
 */
package redpacket.data

sealed class RedPacketEvent
