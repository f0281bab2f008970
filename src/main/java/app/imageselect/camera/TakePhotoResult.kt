/*
 * Holds the activity result code returned by the camera capture contract.
 */
package app.imageselect.camera

data class TakePhotoResult(
    val resultCode: Int
)
