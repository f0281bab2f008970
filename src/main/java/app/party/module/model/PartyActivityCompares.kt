/*
 * Field-by-field equality checks for party activity config and status objects, where the status
 * check hands its nested config comparison to the config check.
 */
package app.party.module.model

import com.calviren.misu.party.data.PartyActivityConfigInfo
import com.calviren.misu.party.data.PartyActivityStatusInfo

/**
 * Compares the eight listed config fields with ==. Fields not named here do not affect the result.
 */
fun PartyActivityConfigInfo.isSameActivityConfig(other: PartyActivityConfigInfo): Boolean {
    return activityType == other.activityType && activityStartupTime == other.activityStartupTime &&
            activityDuration == other.activityDuration && activityCover == other.activityCover &&
            description == other.description && topic == other.topic && banner == other.banner &&
            notifyFans == other.notifyFans
}

/**
 * Evaluates left to right and stops at the first mismatch, so a differing activityId returns false
 * before configInfo is compared. Because leftSeconds is included, two snapshots of one activity
 * taken at different times may compare unequal.
 */
fun PartyActivityStatusInfo.isSameActivityStatus(other: PartyActivityStatusInfo): Boolean {
    return activityId == other.activityId && configInfo.isSameActivityConfig(other.configInfo) &&
            creatorId == other.creatorId && numSubscribed == other.numSubscribed &&
            relatedRoomId == other.relatedRoomId && roomOnline == other.roomOnline &&
            leftSeconds == other.leftSeconds && subscribed == other.subscribed &&
            activityStatus == other.activityStatus && creatorUid == other.creatorUid &&
            activityCanUpdate == other.activityCanUpdate
}
