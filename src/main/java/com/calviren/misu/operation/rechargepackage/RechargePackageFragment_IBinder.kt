/*
 * Copies the "extra_source" route argument into RechargePackageFragment.source.
 */
package com.calviren.misu.operation.rechargepackage

import app.route.RouteBinder

/**
 * Binds the "extra_source" argument to [RechargePackageFragment.source].
 */
class RechargePackageFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val fragment = target as RechargePackageFragment
        // The int value under the key is preferred; if it is absent or not an int, the string form
        // is parsed, then the current source, then 0. With no arguments, source is left unchanged.
        fragment.source =
            if (fragment.arguments == null) fragment.source else fragment.arguments?.getInt(
                "extra_source",
                fragment.arguments?.getString("extra_source")?.toInt() ?: fragment.source ?: 0
            ) ?: fragment.source
    }
}
