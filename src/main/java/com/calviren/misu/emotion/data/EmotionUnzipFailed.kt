/*
 * Error type that marks a failed unzip of a downloaded emotion package.
 */
package com.calviren.misu.emotion.data

import app.result.ApiError

class EmotionUnzipFailed : ApiError()
