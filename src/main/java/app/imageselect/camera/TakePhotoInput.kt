package app.imageselect.camera

import java.io.File

/**
 * The file the camera writes the photo into.
 */
data class TakePhotoInput(
    val file: File
)
