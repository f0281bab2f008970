/*
 * An ApiError for a failed location request, carrying the thrown cause as its exception.
 */
package com.calviren.frame.locale.location.constant

import app.result.ApiError

class LocationFailedError(override val exception:Throwable):ApiError()
