package com.calviren.misu.profile.data

/**
 * 举报理由
 */
enum class ReportReason(val value: String) {
    /**
     * 色情
     */
    PORN("0"),
    /**
     * 辱骂
     */
    MALICIOUS_INSULTS("1"),
    /**
     * 诈骗
     */
    SWINDLE("2"),
    /**
     * 暴力
     */
    VIOLENCE("3"),
    /**
     * 广告骚扰
     */
    ADS("4"),
    /**
     * 恶意骚扰
     */
    HARASSMENT("5"),
    /**
     * 其他
     */
    OTHER("6"),
}
