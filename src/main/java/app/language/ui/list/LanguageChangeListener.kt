/*
 * Receives the language tapped in a TextLanguageAdapter row.
 */
package app.language.ui.list

import com.calviren.misu.account.data.MisuLanguage

interface LanguageChangeListener {

    fun onLanguageSelect(language: MisuLanguage)

}
