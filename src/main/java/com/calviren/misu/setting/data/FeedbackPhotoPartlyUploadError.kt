package com.calviren.misu.setting.data

import app.result.ApiError

// 附件图片部分上传失败的情况
class FeedbackPhotoPartlyUploadError : ApiError()
