/*
 * ApiError subtype with no fields, told apart from others only by type.
 */
package com.calviren.frame.base

import app.result.ApiError

class CommonCollectionElementRemoveNoExistError: ApiError()
