/*
 * Fills a SelectReportReasonFragment's public fields from its arguments bundle, using one "extra_"
 * key per field. All four fields follow the same pattern. When arguments exist, each value is read
 * from the bundle. When there are no arguments, the fragment's current value is kept.
 */
package com.calviren.misu.profile.report

import app.route.RouteBinder
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.profile.data.ReportType

// Copies the fragment's arguments into its fields; without arguments the current values are kept.
class SelectReportReasonFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        // The target must be a SelectReportReasonFragment, or this cast throws ClassCastException.
        val `object` = target as SelectReportReasonFragment

        var value: Any? = null
        if (`object`.arguments == null) {
            value = `object`.uid
        } else if (`object`.arguments != null) {
            // A uid stored as a Long is read directly; if one was stored as a String, getLong
            // falls back to the default, which parses that string. For example, "extra_uid" = "42"
            // gives 42L, and a missing key keeps the current uid.
            value = (`object`.arguments?.getLong(
                "extra_uid",
                `object`.arguments?.getString("extra_uid")?.toLong() ?: `object`.uid
            ))
        }
        `object`.uid = ((if (value == null) 0L else value) as Long)

        var value_reportType: Any? = null
        if (`object`.arguments == null) {
            value_reportType = `object`.reportType
        } else if (`object`.arguments != null) {
            // If arguments exist but this key is missing, the result is null, so reportType
            // becomes null instead of keeping OTHER. The safe cast also turns a value of the wrong
            // type into null.
            value_reportType = `object`.arguments?.getSerializable("extra_report_type")
        }
        `object`.reportType = ((if (value_reportType == null) null else value_reportType) as? ReportType)

        var value_reportItemList: Any? = null
        if (`object`.arguments == null) {
            value_reportItemList = `object`.reportItemList
        } else if (`object`.arguments != null) {
            value_reportItemList = `object`.arguments?.getStringArrayList("extra_report_items")
        }
        `object`.reportItemList = ((if (value_reportItemList == null) null else value_reportItemList) as List<String>?)

        var value_reportFrom: Any? = null
        if (`object`.arguments == null) {
            value_reportFrom = `object`.reportFrom
        } else if (`object`.arguments != null) {
            // The same rule applies here: a missing or mistyped entry leaves reportFrom null, so
            // no scene is sent.
            value_reportFrom = `object`.arguments?.getSerializable("extra_report_from")
        }
        `object`.reportFrom = ((if (value_reportFrom == null) null else value_reportFrom) as? ReportFrom)
    }
}
