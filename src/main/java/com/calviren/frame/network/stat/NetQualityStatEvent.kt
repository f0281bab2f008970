/*
 * Collects response-time samples and an event count, then reports min, max, average and count as a
 * net_quality stat event. Every counter change and the report itself are posted as tasks through
 * Dispatcher.postTask instead of running on the caller's thread. The sixth recorded sample
 * triggers report, which fills the ParamSetters, reports, and then resets the counters.
 */
package com.calviren.frame.network.stat

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class NetQualityStatEvent(override val action: StatAction) : BaseStatEvent("net_quality") {
    var totalTime: Long = 0 //总时间 ms
    var sampleCount: Int = 0 //采样数量
    var maxTime: Long = 0 //最大响应时间 ms
    /**
     * Starting at Long.MAX_VALUE makes the first sample always the minimum.
     */
    var minTime: Long = Long.MAX_VALUE //最小响应时间 ms
    var eventCount: Int = 0

    val minTimeStat = ParamSetter("min_time")
    val maxTimeStat = ParamSetter("max_time")
    val avgTimeStat = ParamSetter("avg_time")
    val countStat = ParamSetter("count")


    fun countEvent() {
        Dispatcher.postTask {
            eventCount++
        }
    }

    fun recordTime(time: Long) {
        Dispatcher.postTask {
            sampleCount++

            totalTime += time

            if (time > maxTime) {
                maxTime = time
            }

            if (time < minTime) {
                minTime = time
            }

            if (sampleCount >= 6) {
                report()
            }
        }
    }


    fun resetStats() {
        Dispatcher.postTask {
            sampleCount = 0
            totalTime = 0
            maxTime = 0
            minTime = Long.MAX_VALUE
            eventCount = 0
        }
    }

    override fun report() {
        Dispatcher.postTask {
            // Skipping an empty window also avoids dividing by zero.
            if (sampleCount <= 0) {
                return@postTask
            }
            minTimeStat.withValue(minTime)
            maxTimeStat.withValue(maxTime)
            // Integer division: 1000 ms over 6 samples reports 166.
            avgTimeStat.withValue(totalTime / sampleCount)
            countStat.withValue(eventCount)
            super.report()
            resetStats()
        }
    }


    enum class Action(override val value: String, val desc: String) : StatAction {
        RTT("rtt", "rtt");
    }

    companion object

}
