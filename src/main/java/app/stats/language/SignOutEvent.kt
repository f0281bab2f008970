/*
 * Defines a "sign_out" statistics event whose button parameter is set under the "btn" key.
 */
package app.stats.language

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class SignOutEvent(override val action: StatAction) : BaseStatEvent("sign_out") {
    val button = ParamSetter("btn")

}
