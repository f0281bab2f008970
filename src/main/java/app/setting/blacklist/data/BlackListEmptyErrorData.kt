/*
 * List row that carries which empty or error state to display.
 */
package app.setting.blacklist.data

import com.calviren.misu.setting.data.BlackListEmptyErrorType

data class BlackListEmptyErrorData(val type: BlackListEmptyErrorType) : BaseItemData()
