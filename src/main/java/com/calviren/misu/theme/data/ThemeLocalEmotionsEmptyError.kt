/*
 * An ApiError subclass with no fields, told apart from other errors only by its type.
 */
package com.calviren.misu.theme.data

import app.result.ApiError

class ThemeLocalEmotionsEmptyError : ApiError()
