/*
 * One tab's type, optional icon, name resource and deferred fragment builder.
 */
package ui.tabs.model

import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.ui.tab.ETab

data class Tab(
    val type: ETab,
    val icon: Int?,
    val nameResId: Int,
    val fragmentBuilder: () -> BaseFragment
)
