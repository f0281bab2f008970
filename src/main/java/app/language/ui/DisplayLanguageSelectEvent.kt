package app.language.ui

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.EMPTY
import profile.module.ProfileModule

/**
 * Same pattern as LanguageSelectEvent, under the "displaylanguage_select" event name.
 */
class DisplayLanguageSelectEvent(override val action: StatAction = EMPTY.EMPTY_VALUE) :
    BaseStatEvent("displaylanguage_select") {

    fun reportSelection(lang: String) {
        // reports a fresh event with the chosen language and the current user's id attached
        val event = DisplayLanguageSelectEvent()
        event.action("action" to lang, "sid" to ProfileModule.getSelfUid())
        event.report()
    }

}
