/*
 * Two speedup infos are equal here when type, rate, start time and end time all match.
 */
package profile.decor.model

fun SpeedupInfo.isSameDecorInfo(other: SpeedupInfo): Boolean {
    return speedupType == other.speedupType
            && speedupRate == other.speedupRate
            && startTime == other.startTime
            && endTime == other.endTime
}
