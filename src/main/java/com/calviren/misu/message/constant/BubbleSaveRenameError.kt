/*
 * An ApiError subclass with no message of its own, told apart only by its type.
 */
package com.calviren.misu.message.constant

import app.result.ApiError

class BubbleSaveRenameError: ApiError()
