package com.base.core.aab.listener

/** Hears how the install of a feature module goes. */
interface ModuleListener {
    fun onInstalled()
    fun onFailed(errorCode: Int)
    fun onProgress(progressBytes: Long, totalBytes: Long)
}
