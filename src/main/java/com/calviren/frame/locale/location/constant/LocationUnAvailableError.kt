/*
 * An ApiError subtype with no fields, marking location as unavailable.
 */
package com.calviren.frame.locale.location.constant

import app.result.ApiError

class LocationUnAvailableError :ApiError()
