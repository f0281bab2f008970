/*
 * Reports a "contentlanguage_select" statistic with the chosen language and the self uid.
 */
package app.stats.language

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.EMPTY
import profile.module.ProfileModule

class ContentLanguageSelectEvent(override val action: StatAction = EMPTY.EMPTY_VALUE) :
    BaseStatEvent("contentlanguage_select") {

    /**
     * This builds and reports a fresh event instead of this instance, so the receiver's own action
     * is never used.
     */
    fun report(lang: String) {
        ContentLanguageSelectEvent().apply {
            action("action" to lang, "sid" to ProfileModule.getSelfUid())
        }.report()
    }
}
