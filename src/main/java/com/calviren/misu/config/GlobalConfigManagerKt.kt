package com.calviren.misu.config

import app.model.IGlobalConfigManager

/**
 * Built on first access and shared afterwards; callers see only the IGlobalConfigManager
 * interface.
 */
val globalConfigManager: IGlobalConfigManager by lazy {
    GlobalConfigManager()
}
