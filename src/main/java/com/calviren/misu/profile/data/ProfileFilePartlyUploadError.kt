package com.calviren.misu.profile.data

import com.calviren.misu.profile.R

import app.resource.ResourceUtils
import app.result.ApiError

/**
 * 部分用户相片上传失败的错误
 */
class ProfileFilePartlyUploadError : ApiError(ResourceUtils.getString(R.string.profile_file_partly_upload_fail))
