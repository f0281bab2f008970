package app.frame.base.stat

/**
 * The common fields every statistics event carries.
 */
interface StatConfig {
    val uid: Long
    val languageCode: String
    val countryCode: String
    val deviceId: String
    val appChannel: String
    val appsflyerId: String
}
