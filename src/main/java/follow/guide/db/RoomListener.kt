package follow.guide.db

/**
 * Callbacks for follow-guide rooms; create must return a non-null entity for the given uid and
 * room.
 */
interface RoomListener {
    fun onItemSelected(item: FollowGuideEntity?)
    fun create(uid: Long, roomId: Long): FollowGuideEntity
}
