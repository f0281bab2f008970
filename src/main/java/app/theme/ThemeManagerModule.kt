/*
 * Working theme service in which each call hands off to the shared theme manager or to
 * ViewModelProvider, and getService returns this same instance.
 */
package app.theme

import androidx.annotation.UiThread
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.room.data.model.WpRoomInfo
import app.theme.data.ThemeUpdateNotify
import app.theme.viewmodel.ThemeViewModelFactory
import com.calviren.misu.theme.manager.getThemeManager
import com.calviren.misu.theme.viewmodel.ThemeViewModel

internal class ThemeManagerModule:ThemeApi {


    /**
     * Annotated for the UI thread, so lint flags calls made from other threads.
     */
    @UiThread
    override fun applySetting(wpRoomInfo: WpRoomInfo) {
        getThemeManager().onEnterRoom(wpRoomInfo)
    }

    /**
     * 获取主题相关的viewModel
     */
    override fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeViewModel? {
        // ViewModelProvider returns the ThemeViewModel already held in the owner's store, and
        // creates one through ThemeViewModelFactory only on the first request.
        return  ViewModelProvider(owner, ThemeViewModelFactory()).get(ThemeViewModel::class.java)
    }

    override fun dispatchNotify(notify: ThemeUpdateNotify) {
        getThemeManager().handleRoomThemeUpdateNotify(notify)
    }

    override fun getService(): ThemeApi {
        return this
    }

}
