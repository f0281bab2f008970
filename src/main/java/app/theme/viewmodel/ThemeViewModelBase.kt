package app.theme.viewmodel

import androidx.lifecycle.LiveData
import app.result.Result2
import app.theme.data.ThemeResource
import com.calviren.misu.theme.data.DynamicThemeResourceType
import com.calviren.misu.theme.data.ThemeInfo
import com.calviren.misu.theme.data.ThemePreFetchType

/**
 * What the room and store screens read and call on the theme view model the theme module hands out.
 */
interface ThemeViewModelBase {

    val themeInfoList: LiveData<List<ThemeInfo>>

    val themeResourceLiveData: LiveData<ThemeResource>

    fun downloadTheme(themeResUrl: String, dynamicThemeResourceType: DynamicThemeResourceType): LiveData<Result2<String>>

    fun updateTheme(themeInfo: ThemeInfo, roomId: Long): LiveData<Result2<Any>>

    fun prefetchThemes(type: ThemePreFetchType?, roomId: Long)
}
