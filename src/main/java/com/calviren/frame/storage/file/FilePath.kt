/*
 * Builds the app's storage directories as lazily computed path strings, each resolved once on
 * first access. Most of them go through StoragePath, which joins a base path and a folder name
 * with trailing separators, creates the folder, and yields null if that fails. The base is either
 * internal app files storage or, when external storage is available, the app's external files
 * directory, with internal storage as the fallback. Because each value is lazy, a directory that
 * fails to resolve on first access stays null for as long as this object lives.
 */
package com.calviren.frame.storage.file

import android.os.Environment
import app.util.AppInfo
import app.util.FileUtils
import app.util.SdkVersion
import com.calviren.frame.util.AppUtil
import java.io.File

object FilePath {
    /** The paths object itself, as callers reach it (FilePath.instance.xxx). */
    val instance: FilePath get() = this

    /**
     * 获取私有文件目录
     */
    private val privateFilesPath: String by lazy { AppUtil.appContext.filesDir.absolutePath }

    /**
     * 获取私有缓存目录
     */
    private val privateCachePath: String by lazy { AppUtil.appContext.cacheDir.absolutePath }

    /**
     * 获取公共文件目录，外部存储不可用时，使用私有文件目录
     */
    private val publicFilesPath: String? by lazy {
        // This also falls back to internal storage when getExternalFilesDir returns null, so the
        // value is never null despite its type.
        if (FileUtils.isExternalStorageAvailable()) {
            AppUtil.appContext.getExternalFilesDir(null)?.absolutePath ?: privateFilesPath
        } else {
            privateFilesPath
        }
    }

    /**
     * 获取公共缓存目录，外部存储不可用时，使用私有缓存目录
     */
    val publicCachePath: String? by lazy {
        if (FileUtils.isExternalStorageAvailable()) {
            AppUtil.appContext.externalCacheDir?.absolutePath ?: privateCachePath
        } else {
            privateCachePath
        }
    }

    /**
     * Pairs a folder name with a base path. For example, base "/a" and path "xlog" resolve to
     * "/a/xlog/", while a null or empty base gives just "xlog/".
     */
    class StoragePath(private val path: String, private val basePath: String?) {

        var cachedPath: String? = null

        /**
         * 拼接目录并确保其存在，失败时返回 null
         */
        fun resolve(): String? {
            // A non-empty cachedPath skips both the join and the directory check.
            if (!cachedPath.isNullOrEmpty()) {
                return cachedPath
            }
            val absPath = buildString {
                if (!basePath.isNullOrEmpty()) {
                    append(basePath).append(File.separator)
                }
                append(path).append(File.separator)
            }
            // Returns the joined path, trailing separator included, only when
            // FileUtils.createOrExistsDir reports true; otherwise it returns null.
            return if (FileUtils.createOrExistsDir(absPath)) absPath else null
        }
    }

    /**
     * 日志目录
     */
    val releaseXlogPath: String? by lazy { StoragePath("xlog", publicFilesPath).resolve() }

    /**
     * 备份日志目录
     * @see [releaseXlogPath]
     */
    val backupXlogPath: String by lazy { "${AppUtil.appContext.filesDir}${File.separator}xlog" }

    /**
     * 调试日志目录
     * @see [releaseXlogPath]
     */
    val debugXlogPath: String? by lazy {
        // From Android Q onward, the folder sits under a "debug" subfolder of the public files
        // base and is created through StoragePath. On earlier versions, the path is built on the
        // shared external storage root and is not created here.
        if (SdkVersion.isAndroidQOrLater()) {
            StoragePath("xlog_debug", publicFilesPath + File.separator + "debug").resolve()
        } else {
            Environment.getExternalStorageDirectory().path + File.separator + AppInfo.packageName2 + File.separator + "xlog"
        }
    }


    /**
     * 当存在[releaseXlogPath]时，使用它，否则使用[backupXlogPath]
     * @see [releaseXlogPath]
     * @see [backupXlogPath]
     */
    val mediaPath: String? by lazy { releaseXlogPath ?: backupXlogPath }

    /**
     * 主题目录
     */
    val themePath: String? by lazy { StoragePath("theme", publicFilesPath).resolve() }

    /**
     * emoji目录
     */
    val emotionPath: String? by lazy { StoragePath("emotion", publicFilesPath).resolve() }


    /**
     * 图片目录
     */
    val imagePath: String? by lazy { StoragePath("image", privateFilesPath).resolve() }

    /**
     * 图片进度目录
     */
    val imageProgressPath: String? by lazy { StoragePath("image_progress", publicFilesPath).resolve() }

    /**
     * 文件
     */
    val file: String? by lazy { StoragePath("file", publicFilesPath).resolve() }

    /**
     * 裁剪图片目录
     */
    val clipImagePath: String? by lazy { StoragePath("clip_image", publicFilesPath).resolve() }

    /**
     * 临时文件目录
     */
    val tempImagePath: String? by lazy { StoragePath("temp", privateFilesPath).resolve() }

    /**
     * Resolved and created as "take_photo" under the public files base.
     */
    val takePhotoImagePath: String? by lazy { StoragePath("take_photo", publicFilesPath).resolve() }

    /**
     * 分享目录
     */
    val shareImagePath: String? by lazy { StoragePath("share_image", publicFilesPath).resolve() }

    /**
     * 照片、视频引导页目录
     */
    val photoVideoGuidePath: String? by lazy { StoragePath("photo_video_guide", privateFilesPath).resolve() }

    /**
     * xlog压缩文件目录
     */
    val xlogZipPath: String? by lazy { StoragePath("xlogz", publicFilesPath).resolve() }

    /**
     * 闪屏页目录
     */
    val splashPath: String? by lazy { StoragePath("splash", privateFilesPath).resolve() }

    /**
     * 车目录
     */
    val carPath: String? by lazy { StoragePath("car", privateFilesPath).resolve() }

    /**
     * 尾灯目录
     */
    val tailLightPath: String? by lazy { StoragePath("tail", privateFilesPath).resolve() }

    /**
     * 气泡动画目录
     */
    val bubbleLottiePath: String? by lazy { StoragePath("bubble_lottie", privateFilesPath).resolve() }

    /**
     * 礼物目录
     */
    val giftPath: String? by lazy { StoragePath("gift", privateFilesPath).resolve() }

    /**
     * 音乐目录
     */
    val musicPath: String? by lazy { StoragePath("music", publicFilesPath).resolve() }

    /**
     * sp目录
     */
    val spPath: String? by lazy { StoragePath("sp", privateFilesPath).resolve() }


}
