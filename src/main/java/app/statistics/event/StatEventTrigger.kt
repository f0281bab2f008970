/*
 * Entry points that build and report app lifecycle statistics events, some of which also notify
 * EventTracker. First-open and second-day reporting share state in AppPref. reportFirstOpenApp
 * writes the timestamp that reportOpenAppSecondDay reads, and each has its own flag so it reports
 * at most once.
 */
package app.statistics.event

import app.stats.reporter.EventTracker
import com.calviren.frame.storage.sp.AppPref
import java.util.Calendar
import java.util.Date

object StatEventTrigger {

    /**
     * 账号进入首页事件
     */
    fun reportAccountEnterHome() {
        AccountEnterHomeEvent().report()
    }

    /**
     * app启动事件
     */
    fun reportStartupEvents() {
        reportEnterApp()
        reportFirstOpenApp()
        // Runs after reportFirstOpenApp, so on a first launch firstOpenTime is already set to now.
        // That gives a zero-day gap, and no second-day report is sent.
        reportOpenAppSecondDay()
    }

    /**
     * 进入 App 事件
     */
    fun reportEnterApp() {
        EnterAppEvent().report()
    }

    /**
     * 进入首页事件
     */
    fun reportEnterHome() {
        EnterHomeEvent().report()
    }

    /**
     * 首次打开APP事件
     */
    fun reportFirstOpenApp() {
        val appPref = AppPref
        if (appPref.firstOpenReported) return

        // The flag and timestamp are written before reporting, so a later launch returns early and
        // keeps the original first-open time.
        appPref.firstOpenReported = true
        appPref.firstOpenTime = System.currentTimeMillis()

        FirstOpenAppEvent().report()
    }

    /**
     * 资料初始化完成事件
     */
    fun reportInitProfileComplete(type: String){
        InitProfileCompleteEvent().report()
        EventTracker.postRegisterSuccess(type)
    }

    /**
     * 第二天打开App统计报送 统计次日留存率
     */
    fun reportOpenAppSecondDay() {
        val appPref = AppPref

        if (appPref.secondOpenReported) return

        val firstOpenTime = appPref.firstOpenTime
        val firstOpenDate = Date(firstOpenTime)
        val firstOpenCale = Calendar.getInstance()
        firstOpenCale.time = firstOpenDate

        val newCale = Calendar.getInstance()
        newCale.time = Date()

        val firstOpenDayOfYear = firstOpenCale.get(Calendar.DAY_OF_YEAR)
        val newDayOfYear = newCale.get(Calendar.DAY_OF_YEAR)
        val newTimeMills = System.currentTimeMillis()

        //首次安装App和现在时间相差不足48小时并且日期相差1天（含跨年的情况）
        if (newTimeMills - firstOpenTime < 48 * 60 * 60 * 1000
            && (newDayOfYear - firstOpenDayOfYear == 1
                    || newDayOfYear == 1 && firstOpenDayOfYear == firstOpenCale.getActualMaximum(Calendar.DAY_OF_YEAR))
        ) {
            // Example: the first open falls on 31 Dec of a 365-day year (day 365) and now is 1 Jan
            // (day 1), 30 hours later. That is under 48 hours and the year-wrap branch matches, so
            // the event is reported.
            appPref.secondOpenReported = true
            OpenAppSecondDayEvent().report()
            EventTracker.postFacebookStandard()
        }
    }
}
