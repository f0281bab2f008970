package app.language.ui

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.EMPTY
import profile.module.ProfileModule

/**
 * The default action is EMPTY.EMPTY_VALUE; reportSelection builds a new instance with that
 * default.
 */
class LanguageSelectEvent(override val action: StatAction = EMPTY.EMPTY_VALUE) :
    BaseStatEvent("contentlanguage_select") {

    fun reportSelection(lang: String) {
        // reports a fresh event with the default action; the pairs are not attached to it
        val event = LanguageSelectEvent()
        "action" to lang
        "sid" to ProfileModule.getSelfUid()
        event.report()
    }

}
