package app.core.biz.theme.service

import app.core.biz.theme.contract.ThemeLiveDataSource
import app.result.Result2
import app.room.data.model.WpRoomInfo
import app.theme.data.ThemeUpdateNotify
import com.calviren.misu.theme.data.DynamicThemeResourceType
import com.calviren.misu.theme.data.ThemeInfo
import com.calviren.misu.theme.data.ThemePreFetchType

/**
 * The process-wide theme manager: the room's theme list, switching the room's theme, downloading
 * dynamic theme resources, and the room theme pushes it hands to its listeners.
 */
interface ThemeService {

    fun getThemes(preFetchType: ThemePreFetchType?, roomId: Long)

    fun addListener(l: ThemeLiveDataSource)

    fun removeListener(l: ThemeLiveDataSource)

    suspend fun suspendDownloadTheme(resUrl: String, type: DynamicThemeResourceType): Result2<String>

    suspend fun updateRoomTheme(info: ThemeInfo, roomId: Long): Result2<Boolean>

    fun handleRoomThemeUpdateNotify(notify: ThemeUpdateNotify)

    fun onEnterRoom(roomInfo: WpRoomInfo?)
}
