package follow.guide.db

/**
 * Follow-guide records in follow_guide_table; getFollowGuide returns null when no row matches the
 * uid and room.
 */
interface RoomListener {
    fun insert(item: FollowGuideEntity)
    fun getFollowGuide(uid: Long, roomId: Long): FollowGuideEntity?
}
