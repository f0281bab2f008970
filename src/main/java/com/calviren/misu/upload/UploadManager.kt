/*
 * Checks an image's hash with the upload API, compresses the image locally when allowed, uploads
 * the result to object storage and then registers the returned URL together with the hash.
 * uploadImage drives the flow. It hashes the original bytes and calls compressImage, which asks
 * checkImage. Only when a path comes back does it upload and call appendImage. Network and file
 * work runs on the IO dispatcher, and Result2 failures end the flow with a debug log or a null
 * result.
 */
package com.calviren.misu.upload

import android.util.Log
import app.result.Result2
import upload.api.ImageUploadApi
import upload.model.ImageAppendRequest
import upload.model.ImageCheckRequest
import app.util.FileUtils
import app.util.ImageUtil
import app.result.Md5Utils
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.oss.data.UploadFile
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.App
import kotlinx.coroutines.withContext
import java.io.File

class UploadManager {
    private val tag = "uploadManager"

    private val uploadService: ImageUploadApi by lazy {
        App.instance.networkService.create(ImageUploadApi::class.java)
    }

    /**
     * Returns the path of the smaller of the recompressed original and its WebP copy, or null when
     * checkImage fails or its inner code is not 0; the file at inputPath may be overwritten in
     * place.
     */
    suspend fun compressImage(inputPath: String): String? {
        // The hash is taken over the file's bytes, so the same image under another path gets the
        // same hash.
        val fileHash = Md5Utils.md5Of(File(inputPath))

        return withContext(Dispatcher.instance.ioDispatcher) {
            val result = uploadService.checkImage(ImageCheckRequest(imageHash = fileHash))
            when (result) {
                is Result2.Success -> {
                    // Only an inner code of 0 lets compression go on; a null anywhere in the data
                    // chain compares as false and gives null.
                    when (result.data?.data?.code == 0) {
                        true -> {
                            val outputPath = File(
                                FilePath.instance.imageProgressPath,
                                "${File(inputPath).nameWithoutExtension}.webp"
                            ).absolutePath
                            // Files over 2 * 1024 = 2048 bytes are re-encoded as JPEG onto the
                            // same path, so the original is replaced before the WebP copy is made
                            // from it.
                            if (FileUtils.fileLength(File(inputPath)) > 2 * 1024L) {
                                ImageUtil.compressJpegFile(
                                    inputPath, inputPath,
                                    2, 95
                                )
                            }
                            ImageUtil.compressWebpFile(inputPath, outputPath, 2, 95)
                            // Ties go to the WebP file: with 10000 bytes in and 10000 bytes out,
                            // outputPath is returned; only a strictly smaller original is kept.
                            return@withContext when (FileUtils.fileLength(File(inputPath)) <
                                    FileUtils.fileLength(File(outputPath))) {
                                true -> inputPath
                                false -> outputPath
                            }
                        }

                        false -> return@withContext null
                    }
                }

                is Result2.Failure -> {
                    return@withContext null
                }
            }
        }
    }

    suspend fun uploadImage(
        imagePath: String,
    ) {
        // The hash of the image's bytes before compression may overwrite them, the same one sent
        // to checkImage.
        val hash = Md5Utils.md5Of(File(imagePath))
        val outImagePath = compressImage(imagePath)

        withContext(Dispatcher.instance.ioDispatcher) {
            // A null path means the check failed or did not return code 0, so nothing is uploaded
            // or appended.
            if (outImagePath == null) {
                return@withContext null
            }

            val result = App.instance.ossService.suspendUploadFile(
                UploadFile.LocalFile(
                    path = outImagePath, fileType = UploadFile.FileType.IMAGE,
                    delete = true
                )
            )
            val url = when (result) {
                is Result2.Success -> {
                    result.data
                }

                is Result2.Failure -> {
                    return@withContext Log.d(tag, "uploadImage: upload image to s3 failed")
                }
            }

            when (uploadService.appendImage(ImageAppendRequest(imageUrl = url, imageHash = hash))) {
                is Result2.Success -> {
                    Log.d(tag, "uploadImage: $url")
                }

                is Result2.Failure -> {
                    Log.d(tag, "uploadImage: upload image failed!")
                }
            }
        }
    }
}
