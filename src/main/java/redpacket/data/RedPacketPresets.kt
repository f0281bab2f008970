/*
 * Preset coin values and grab counts, exposed to Java as RedPacketPresets.
 */
@file:JvmName("RedPacketPresets")

package redpacket.data

val coinValues = arrayListOf(100, 500, 1000, 10000)
val grabNums = arrayListOf(5, 10, 30, 50)
