/*
 * Theme module contract: apply a room's theme settings, fetch a theme ViewModel for an owner, and
 * forward theme update notices.
 */
package app.theme

import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import app.room.data.model.WpRoomInfo
import app.theme.data.ThemeUpdateNotify
import app.theme.viewmodel.ThemeViewModelBase

interface ThemeApi:BaseModule<ThemeApi> {

    fun applySetting(wpRoomInfo: WpRoomInfo)

    fun getThemeViewModel(owner: ViewModelStoreOwner):ThemeViewModelBase?

    fun dispatchNotify(notify:ThemeUpdateNotify)
}
