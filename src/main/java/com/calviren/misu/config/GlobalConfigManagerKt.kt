/*
 * Exposes a single lazily created GlobalConfigManager through the app-base interface type.
 */
package com.calviren.misu.config

import app.base.feature.config.GlobalConfigManager as IGlobalConfigManager

val globalConfigManager: IGlobalConfigManager by lazy {
    GlobalConfigManager()
}
