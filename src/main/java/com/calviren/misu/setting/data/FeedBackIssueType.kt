package com.calviren.misu.setting.data

/**
 * Feedback issue categories, each carrying a fixed integer code from 0 to 3.
 */
enum class FeedBackIssueType(val value: Int) {
    APP_ERROR(0),
    RECHARGE(1),
    SUGGESTION(2),
    ACCOUNT_APPEAL(3),
}
