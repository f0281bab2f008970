package app.profile.photo.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calviren.misu.profile.photo.data.SaveState

/**
 * Keyed by md5, so one file has one row; status holds SaveState values.
 */
@Entity
data class PhotoEntity(
    val time: Long,
    val url: String,
    val status: Int = SaveState.COMPLETE.value,
    val progress: Int = 0,
    val path: String? = null,
    @PrimaryKey
    val md5: String,
    val uid: Long
)
