/*
 * Provides a single lazily created ShareManager as the shared ShareService.
 */
package com.calviren.frame.share

import app.share.ShareService

val shareManager: ShareService
    get() = shareManagerLazy.value

private val shareManagerLazy: Lazy<ShareService> = lazy {
    ShareManager()
}
