package follow.guide.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per room in follow_guide_table: when (server time, ms) the follow guide was last shown
 * there, and to which user.
 */
@Entity(tableName = "follow_guide_table")
data class FollowGuideEntity(
    @PrimaryKey
    val roomId: Long,
    val time: Long,
    val uid: Long
)
