package com.calviren.misu.setting.data

/**
 * Lists setting entry kinds; ordinals follow declaration order, from AccountAndSecurity at 0 to
 * DEBUG at 11.
 */
enum class SettingItemType {
    AccountAndSecurity,
    ClearCache,
    Block,
    JoinAgency,
    Language,
    Feedback,
    PrivacyPolicy,
    CurrentVersion,
    UploadLog,
    LogOut,
    ContentLanguage,
    DEBUG
}
