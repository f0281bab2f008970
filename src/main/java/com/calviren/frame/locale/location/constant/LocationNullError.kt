/*
 * An ApiError subtype with no fields, used for the location null case.
 */
package com.calviren.frame.locale.location.constant

import app.result.ApiError

class LocationNullError:ApiError()
