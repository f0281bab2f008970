/*
 * Receives the language tapped in an ImageLanguageAdapter row.
 */
package app.language.ui.list

import com.calviren.misu.account.data.MisuLanguage

interface LanguageSelectListener {

    fun onLanguageSelect(language: MisuLanguage)

}
