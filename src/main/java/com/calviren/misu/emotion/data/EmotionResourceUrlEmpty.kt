/*
 * Error type that marks an emotion resource whose URL is empty.
 */
package com.calviren.misu.emotion.data

import app.result.ApiError

class EmotionResourceUrlEmpty : ApiError()
