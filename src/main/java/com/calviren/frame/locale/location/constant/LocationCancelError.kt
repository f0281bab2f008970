/*
 * An ApiError subtype with no fields, marking a cancelled location request.
 */
package com.calviren.frame.locale.location.constant

import app.result.ApiError

class LocationCancelError:ApiError()
