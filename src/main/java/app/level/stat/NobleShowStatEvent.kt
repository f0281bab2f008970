/*
 * Stat event for showing level info; it carries the given action and a from parameter.
 */
package app.level.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

/**
 * 展示等级信息时统计一下
 */
class NobleShowStatEvent(override val action: StatAction) : BaseStatEvent("h5noble_show") {
    val from = ParamSetter("from")
}
