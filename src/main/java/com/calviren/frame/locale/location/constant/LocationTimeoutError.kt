/*
 * An ApiError subtype with no fields, marking a location request timeout.
 */
package com.calviren.frame.locale.location.constant

import app.result.ApiError

class LocationTimeoutError:ApiError()
