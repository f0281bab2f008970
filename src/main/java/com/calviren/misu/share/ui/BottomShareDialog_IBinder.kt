/*
 * Copies the dialog's fragment arguments into its public share fields under fixed "extra_share_*"
 * keys. With no arguments bundle, every field keeps its current value.
 */
package com.calviren.misu.share.ui

import app.route.RouteBinder

class BottomShareDialog_IBinder : RouteBinder {
    override fun bind(target: Any) {
        // The cast throws when the target is not a BottomShareDialog.
        val activity = target as com.calviren.misu.share.ui.BottomShareDialog
        val routerArguments: android.os.Bundle? = activity.arguments
        // With a bundle present, a missing key yields null and overwrites any value set earlier.
        activity.shareImageUrl = if (routerArguments == null) activity.shareImageUrl else routerArguments.getString("extra_share_image_url")
        activity.deeplink = if (routerArguments == null) activity.deeplink else routerArguments.getString("extra_share_deeplink")
        activity.commonLink = if (routerArguments == null) activity.commonLink else routerArguments.getString("extra_share_common_link")
        // A boolean extra is used as is. Otherwise a string extra is parsed, so "TRUE" gives true
        // and "yes" gives false. With neither extra, the current value is kept, falling back to
        // false.
        activity.isDeepLink = if (routerArguments == null) activity.isDeepLink else routerArguments.getBoolean(
            "extra_share_is_deeplink",
            routerArguments.getString("extra_share_is_deeplink")?.toBoolean() ?: activity.isDeepLink ?: false
        )
        activity.shareText = if (routerArguments == null) activity.shareText else routerArguments.getString("extra_share_text")
        activity.source = if (routerArguments == null) activity.source else routerArguments.getString("extra_share_source")
    }
}
