/*
 * Uploads one local image path through the app's OSS service, suspending until it returns a
 * Result2 whose success carries a string.
 */
package com.calviren.misu.profile.viewmodel

import app.result.Result2
import com.calviren.frame.oss.data.UploadFile
import com.calviren.misu.App

/**
 * 照片墙单张上传
 */
class PhotoWallUploadTask(
    private val path: String
) {
    suspend fun run(): Result2<String> {
        val request = UploadFile.LocalFile(path, UploadFile.FileType.IMAGE, "", true)
        return App.instance.ossService.suspendUploadFile(request)
    }
}
