/*
 * Holds the language list and the chosen language as Mavericks state. loadLanguages replaces the
 * list, and selectLanguage rebuilds it with only matching entries flagged before storing the
 * choice.
 */
package com.calviren.misu.account.register.language

import com.airbnb.mvrx.MavericksViewModel
import app.language.ui.list.LanguageState
import com.calviren.misu.account.data.MisuLanguage

class LanguageViewModel(initialState: LanguageState) :
    MavericksViewModel<LanguageState>(initialState) {
    fun loadLanguages(languages: List<MisuLanguage>) = setState { copy(languages = languages) }

    fun selectLanguage(language: MisuLanguage) = withState {
        val newLanguages: MutableList<MisuLanguage> = mutableListOf()
        for (misuLanguage in it.languages) {
            // Matching is by languageName only, so entries sharing a name are all flagged.
            if (misuLanguage.languageName == language.languageName) {
                newLanguages.add(misuLanguage.copy(isSelect = true))
            } else {
                newLanguages.add(misuLanguage.copy(isSelect = false))
            }
        }

        setState {
            copy(languages = newLanguages, selectLanguage = language)
        }
    }
}
