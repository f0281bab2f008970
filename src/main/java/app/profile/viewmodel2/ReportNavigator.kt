/*
 * Navigation contract for picking a report reason for a ReportType, optionally from a given reason
 * list.
 */
package app.profile.viewmodel2

import com.calviren.misu.profile.data.ReportType

interface ReportNavigator {
    fun goSelectReason(type: ReportType, reasonList: List<String>? = null)
}
