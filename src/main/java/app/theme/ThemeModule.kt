/*
 * Dynamic-module front for the theme feature: each ThemeApi call first requests installation of
 * the "theme" module, then forwards to whatever service getService yields.
 */
package app.theme

import androidx.lifecycle.ViewModelStoreOwner
import app.room.data.model.WpRoomInfo
import app.theme.data.ThemeUpdateNotify
import app.theme.viewmodel.ThemeViewModelBase
import com.calviren.frame.aab.BaseDynamicModule

internal object ThemeModule: BaseDynamicModule<ThemeApi>(ThemeApi::class),ThemeApi{

    override fun getModuleName(): String ="theme"

    /**
     * The fallback service is EmptyThemeModule, whose methods do nothing and return null.
     */
    override fun createService(): ThemeApi {
        return EmptyThemeModule()
    }


    override fun applySetting(wpRoomInfo: WpRoomInfo) {
        requestInstall()
        // The null-checked call skips the work when no service is available.
        getService()?.applySetting(wpRoomInfo)
    }

    override fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeViewModelBase? {
        requestInstall()
        // Yields null when no service is present or when the service is the empty fallback.
        return getService()?.getThemeViewModel(owner)
    }

    override fun dispatchNotify(notify: ThemeUpdateNotify) {
        requestInstall()
        getService()?.dispatchNotify(notify)
    }

    class EmptyThemeModule:ThemeApi{
        override fun applySetting(wpRoomInfo: WpRoomInfo) {

        }

        override fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeViewModelBase? {
            return null
        }


        override fun dispatchNotify(notify: ThemeUpdateNotify) {

        }

        override fun getService(): ThemeApi? {
            return null
        }
    }
}
