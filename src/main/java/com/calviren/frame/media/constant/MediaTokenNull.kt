package com.calviren.frame.media.constant

import app.result.ApiError

/**
 * Token为空
 */
class MediaTokenNull:ApiError()
