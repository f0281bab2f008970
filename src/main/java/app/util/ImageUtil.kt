package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Pair
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageUtil {

    /**
     * Width and height of an image file, read without decoding its pixels; 0 and 0 when the file is
     * no image.
     */
    @JvmStatic
    fun getImageSize(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return Pair(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    /**
     * Width and height of a video file; null for what the file does not tell.
     */
    @JvmStatic
    fun getVideoSize(path: String): Pair<Int?, Int?> {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            Pair(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull(),
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
            )
        } catch (e: Exception) {
            Pair(null, null)
        } finally {
            retriever.release()
        }
    }

    @JvmStatic
    fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    @JvmStatic
    fun toFileUri(path: String): Uri = Uri.fromFile(File(path))

    /**
     * Decodes the image scaled down to fit maxWidth by maxHeight, keeping its proportions. A
     * quality of 1 or less decodes with 16-bit colour to save memory.
     */
    @JvmStatic
    fun decodeScaledBitmap(path: String, maxWidth: Int, maxHeight: Int, quality: Int): Bitmap? {
        val size = getImageSize(path)
        if (size.first <= 0 || size.second <= 0) return null
        val scale = minOf(1f, maxWidth.toFloat() / size.first, maxHeight.toFloat() / size.second)
        var sampleSize = 1
        while (size.first / (sampleSize * 2) >= size.first * scale && size.second / (sampleSize * 2) >= size.second * scale) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = if (quality <= 1) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
        }
        val decoded = BitmapFactory.decodeFile(path, options) ?: return null
        val width = maxOf(1, (size.first * scale).toInt())
        val height = maxOf(1, (size.second * scale).toInt())
        if (decoded.width == width && decoded.height == height) return decoded
        return Bitmap.createScaledBitmap(decoded, width, height, true).also {
            if (it !== decoded) decoded.recycle()
        }
    }

    @JvmStatic
    fun saveJpeg(bitmap: Bitmap?, path: String): Boolean {
        if (bitmap == null) return false
        return try {
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun compressJpegFile(inputPath: String, outputPath: String, maxSizeKb: Int, quality: Int): Boolean =
        compressFile(inputPath, outputPath, maxSizeKb, quality, Bitmap.CompressFormat.JPEG)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun compressWebpFile(inputPath: String, outputPath: String, maxSizeKb: Int, quality: Int): Boolean =
        compressFile(inputPath, outputPath, maxSizeKb, quality, Bitmap.CompressFormat.WEBP)

    /**
     * Encodes at quality, then 10 lower at a time down to 10, until the result fits in maxSizeKb;
     * the last try is written even when it is still larger.
     */
    private fun compressFile(
        inputPath: String,
        outputPath: String,
        maxSizeKb: Int,
        quality: Int,
        format: Bitmap.CompressFormat
    ): Boolean {
        val bitmap = BitmapFactory.decodeFile(inputPath) ?: return false
        val stream = ByteArrayOutputStream()
        var current = quality.coerceIn(10, 100)
        while (true) {
            stream.reset()
            bitmap.compress(format, current, stream)
            if (stream.size() <= maxSizeKb * 1024 || current <= 10) break
            current = maxOf(10, current - 10)
        }
        bitmap.recycle()
        return try {
            FileOutputStream(outputPath).use { stream.writeTo(it) }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A copy of the bitmap with its corners rounded to radius pixels; null when there is none.
     */
    @JvmStatic
    fun toRoundedCorners(bitmap: Bitmap?, radius: Float): Bitmap? {
        if (bitmap == null) return null
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }
}
