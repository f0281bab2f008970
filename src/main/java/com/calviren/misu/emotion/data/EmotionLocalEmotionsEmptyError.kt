/*
 * Error type that signals there are no locally stored emotions.
 */
package com.calviren.misu.emotion.data

import app.result.ApiError

class EmotionLocalEmotionsEmptyError : ApiError()
