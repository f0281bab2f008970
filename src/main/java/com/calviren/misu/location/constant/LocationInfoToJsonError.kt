/*
 * Declares an ApiError subtype with no members of its own.
 */
package com.calviren.misu.location.constant

import app.result.ApiError

class LocationInfoToJsonError : ApiError()
