/*
 * Error type that marks a failed emotion download, built on ApiError.
 */
package com.calviren.misu.emotion.data

import app.result.ApiError

class EmotionDownloadFailed : ApiError()
