package app.core.biz.theme.contract

import app.theme.data.ThemeResource
import com.calviren.misu.theme.data.ThemeInfo

/**
 * What the theme manager hands its listeners (the theme view model): the theme list and the room's
 * current theme resource.
 */
interface ThemeLiveDataSource {

    fun onThemesLoaded(themes: List<ThemeInfo>)

    fun onThemeResourceChanged(themeResource: ThemeResource)
}
