/*
 * An ApiError subtype with no fields, told apart by its class alone.
 */
package com.calviren.misu.profile.data

import app.result.ApiError

class CountryLocalCountriesEmptyError : ApiError()
