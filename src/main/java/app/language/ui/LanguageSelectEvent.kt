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
        // reports a fresh event with the chosen language and the current user's id attached
        val event = LanguageSelectEvent()
        event.action("action" to lang, "sid" to ProfileModule.getSelfUid())
        event.report()
    }

}
