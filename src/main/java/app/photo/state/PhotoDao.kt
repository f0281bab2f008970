/*
 * Declares photo entity storage: insert, lookup by name and time, listing, position.
 */
package app.photo.state

import app.profile.photo.data.PhotoEntity

interface PhotoDao {
    fun insert(photo: PhotoEntity)

    fun findByNameAndTime(name: String, time: Long): PhotoEntity

    fun listByTime(time: Long): List<PhotoEntity>

    fun indexOf(photo: PhotoEntity): Int
}
