/*
 * Produces an image in the image progress directory that fits within maxWidth by maxHeight,
 * reading the source dimensions first. If the input is inside both bounds, it is copied unchanged.
 * Otherwise it is decoded scaled to the bounds, with quality passed to the decoder, and saved as
 * JPEG. The coroutine resumes with the output path unless it was cancelled.
 */
package app.imageselect.process

import app.util.FileUtils
import app.util.ImageUtil
import com.calviren.frame.storage.file.FilePath
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ScaleDownProcessor(
    val maxWidth: Int,
    val maxHeight: Int,
    val quality: Int = 2,
) : ImageProcessor() {

    override suspend fun process(inputFilePath: String): String = suspendCancellableCoroutine { continuation ->
        val imageSize = ImageUtil.getImageSize(inputFilePath)

        val outputFile = File(
            FilePath.instance.imageProgressPath,
            "${System.currentTimeMillis()}_scale_down" + ".jpg"
        )

        // Images already within the bounds are copied unchanged
        if (imageSize.first <= maxWidth) {
            // Width already fits, so height decides: for example, 800x2000 against bounds of
            // 1080x1920 is scaled because 2000 exceeds 1920.
            if (imageSize.second <= maxHeight) {
                FileUtils.copyFile(File(inputFilePath), outputFile)
            } else {
                val bitmap = ImageUtil.decodeScaledBitmap(
                    inputFilePath,
                    maxWidth,
                    maxHeight,
                    quality
                )
                ImageUtil.saveJpeg(bitmap, outputFile.absolutePath)
            }
        } else {
            // Width exceeds the bound, so the image is scaled whatever its height.
            val bitmap = ImageUtil.decodeScaledBitmap(
                inputFilePath,
                maxWidth,
                maxHeight,
                quality
            )
            ImageUtil.saveJpeg(bitmap, outputFile.absolutePath)
        }
        // Skips resuming after cancellation; the output file exists by this point either way.
        if (continuation.isActive) {
            continuation.resume(outputFile.absolutePath)
        }
    }


}
