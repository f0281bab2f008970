package com.calviren.frame.statistics

/**
 * The common fields every stat event carries, supplied by the app through
 * BaseStatEvent.setStatInitiator.
 */
interface StatConfig {
    fun getAppChannel(): String

    fun getDeviceId(): String

    fun getAppsflyerId(): String

    fun getUid(): Long

    fun getLanguage(): String

    fun getCountryCode(): String
}
