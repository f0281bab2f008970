/*
 * Numbered share destinations, each carrying an integer position value.
 */
package com.calviren.misu.room.share.data

enum class ShareType(val pos: Int) {
    Chat(0), Following(1), Follower(2), FamilyMember(3);
}
