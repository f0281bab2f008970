package com.calviren.frame.permission.constant

import app.result.ApiError

/**
 * 未能获得权限
 */
class PermissionNoGrantError : ApiError()
