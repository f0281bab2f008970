package app.profile.photo.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calviren.misu.profile.photo.data.SaveState

/**
 * A row of profile_photo_table, keyed by time; status holds SaveState values.
 */
@Entity(tableName = "profile_photo_table")
data class PhotoEntity(
    @PrimaryKey
    val time: Long,
    val url: String,
    val status: Int = SaveState.COMPLETE.value,
    val progress: Int = 0,
    val path: String? = null,
    val md5: String,
    val uid: Long
)
