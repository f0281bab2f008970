/*
 * Mavericks state holding the language list and the chosen language, empty and null by default.
 */
package app.language.ui.list

import com.calviren.misu.account.data.MisuLanguage
import com.airbnb.mvrx.MavericksState

data class LanguageState(
    val languages: List<MisuLanguage> = emptyList(),
    val selectLanguage: MisuLanguage? = null
) : MavericksState
