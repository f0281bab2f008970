/*
 * Suspending calls that check or request a permission, each returning a Boolean.
 */
package app.permission

interface PermissionChecker {
    suspend fun checkPermission(): Boolean

    suspend fun requestPermission(): Boolean
}
