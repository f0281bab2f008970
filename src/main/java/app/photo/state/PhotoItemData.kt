/*
 * Photo row state for a list, with mutable status and progress, comparable for diffing.
 */
package app.photo.state

import com.calviren.misu.profile.photo.data.SaveState

data class PhotoItemData(
    val url: String,
    var status: Int = SaveState.COMPLETE.value,
    var progress: Int = 0,
    val path: String? = null,
    val time: Long = 0,
    val md5: String,
    val id: Long = 0
) : DiffItem {
    override fun isContentSame(newItem: DiffItem): Boolean {
        // Compares url, status, progress, md5 and id, ignoring path and time; a non-photo item
        // never matches.
        return if (newItem !is PhotoItemData) false else
            (url == newItem.url
                    && status == newItem.status
                    && progress == newItem.progress
                    && md5 == newItem.md5
                    && id == newItem.id)
    }

}
