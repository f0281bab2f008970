/*
 * Declares an ApiError subclass with no fields, so callers tell it apart only by its type.
 */
package com.calviren.misu.music.constant

import app.result.ApiError

class MusicDownloadedError : ApiError()
