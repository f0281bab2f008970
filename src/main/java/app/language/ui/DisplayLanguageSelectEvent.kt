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
        // reports a fresh event with the default action; the pairs are not attached to it
        val event = DisplayLanguageSelectEvent()
        "action" to lang
        "sid" to ProfileModule.getSelfUid()
        event.report()
    }

}
