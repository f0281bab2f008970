/*
 * Retrofit endpoints for music: the hot list, my list, search, removal and download reports, each
 * returning a Result2-wrapped ApiResponse. getHotMusicList pages with offset and limit. Its seqId
 * defaults to 0, and clientVersion defaults to AppInfo.readVersionCode(), which is evaluated on
 * each call that omits it.
 */
package music.list.network

import app.music.model.MusicListResult
import app.music.model.RemoveMusicRequest
import app.music.model.ReportDownloadMusicRequest
import app.music.model.SearchMusicRequest
import app.network.model.ApiResponse
import app.result.Result2
import app.util.AppInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * removeMusic and reportDownload declare an Any? payload, so they carry no typed data; the three
 * list calls share MusicListResult.
 */
interface MusicApi {
    /**
     * 获取热门音乐列表
     * [limit] 请求音乐的数量
     * [sequence] 序列Id
     */
    @GET("music/hot_list")
    suspend fun getHotMusicList(@Query("offset") offset: Long,
                                @Query("limit") limit: Int,
                                @Query("seqId") sequence: Long = 0L,
                                @Query("clientVersion") clientVersion: Int = AppInfo.readVersionCode()): Result2<ApiResponse<MusicListResult>>

    /**
     * 从列表移除音乐
     */
    @POST("music/remove")
    suspend fun removeMusic(@Body value: RemoveMusicRequest): Result2<ApiResponse<Any?>>

    /**
     * 上报服务器，告诉服务器下载了一首歌
     */
    @POST("music/report_download")
    suspend fun reportDownload(@Body value: ReportDownloadMusicRequest): Result2<ApiResponse<Any?>>

    /**
     * 获取自己的音乐列表
     */
    @GET("music/my_list")
    suspend fun getMyMusicList(@Query("seqId") sequence: Long = 0L): Result2<ApiResponse<MusicListResult>>

    /**
     * 搜索音乐
     */
    @POST("music/search")
    suspend fun searchMusic(@Body value: SearchMusicRequest): Result2<ApiResponse<MusicListResult>>
}
