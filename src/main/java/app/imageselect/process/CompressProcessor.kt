/*
 * Writes a JPEG copy of the input into the image progress directory under a timestamped name. It
 * recompresses toward maxSizeKb at the given quality only when the file exceeds that limit. The
 * file work runs synchronously inside suspendCancellableCoroutine, which then resumes with the
 * output path.
 */
package app.imageselect.process

import app.util.FileUtils
import app.util.ImageUtil
import com.calviren.frame.storage.file.FilePath
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class CompressProcessor(val maxSizeKb: Int, val quality: Int) : ImageProcessor() {


    override suspend fun process(inputFilePath: String): String = suspendCancellableCoroutine { continuation ->
        val outputFile = File(
            FilePath.instance.imageProgressPath,
            "${System.currentTimeMillis()}_compress" + ".jpg"
        )
        // Files within the size limit are copied unchanged
        if (FileUtils.getFileSize(File(inputFilePath)) > maxSizeKb * 1024) {
            ImageUtil.compressJpegFile(
                inputFilePath,
                outputFile.absolutePath,
                maxSizeKb,
                quality
            )
        } else {
            FileUtils.copyFile(File(inputFilePath), outputFile)
        }
        // Resuming is skipped if the coroutine was cancelled meanwhile, but the output file has
        // already been written.
        if (continuation.isActive) {
            continuation.resume(outputFile.absolutePath)
        }
    }
}
