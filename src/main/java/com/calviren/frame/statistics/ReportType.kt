package com.calviren.frame.statistics

enum class ReportType {


    /**
     * Firebase 统计
     */
    FIREBASE,

    /**
     * Facebook 统计
     */
    FACEBOOK,


    /**
     * AppsFlyer 统计
     */
    APPSFLYER,
}
