/*
 * Provides a single lazily created SecurityService as the shared PermissionChecker.
 */
package com.calviren.frame.security

import app.permission.PermissionChecker

val securityService: PermissionChecker
    get() = securityServiceLazy.value

private val securityServiceLazy: Lazy<PermissionChecker> = lazy {
    SecurityService()
}
