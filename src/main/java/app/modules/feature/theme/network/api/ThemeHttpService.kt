package app.modules.feature.theme.network.api

import app.network.model.ApiResponse
import app.result.Result2
import app.theme.data.UpdateThemeInfo
import com.calviren.misu.theme.data.ThemeInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The room theme calls: the themes a room can use, and switching the room's theme.
 */
interface ThemeHttpService {

    @GET("room/theme/list")
    suspend fun fetchThemes(@Query("roomId") roomId: Long): Result2<ApiResponse<List<ThemeInfo>>>

    @POST("room/theme/update")
    suspend fun updateRoomTheme(@Body info: UpdateThemeInfo, @Query("roomId") roomId: Long): Result2<ApiResponse<Any?>>
}
