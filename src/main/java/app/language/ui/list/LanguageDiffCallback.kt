/*
 * Drives DiffUtil for MisuLanguage lists, where a row counts as changed when any displayed field
 * or its selection flag differs.
 */
package app.language.ui.list

import androidx.recyclerview.widget.DiffUtil
import com.calviren.misu.account.data.MisuLanguage

internal class LanguageDiffCallback : DiffUtil.ItemCallback<MisuLanguage>() {

    override fun areItemsTheSame(oldItem: MisuLanguage, newItem: MisuLanguage): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: MisuLanguage, newItem: MisuLanguage): Boolean {
        return oldItem.icon == newItem.icon && oldItem.code == newItem.code && oldItem.languageName == newItem.languageName && oldItem.languageNameEN == newItem.languageNameEN && oldItem.isSelect == newItem.isSelect
    }

    /**
     * Returns true only when the selection flag changed, which sends both language adapters down
     * their background-only path; null leads to a full bind.
     */
    override fun getChangePayload(oldItem: MisuLanguage, newItem: MisuLanguage): Any? {
        if (oldItem.isSelect != newItem.isSelect) {
            return true
        }
        return null
    }

}
