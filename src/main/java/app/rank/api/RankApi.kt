/*
 * Retrofit endpoints for rank data: each call is a suspend POST that sends the given request as
 * the body and returns a Result2-wrapped ApiResponse with a nullable payload.
 */
package app.rank.api

import app.network.model.ApiResponse
import app.result.Result2
import app.rank.data.RankListRequest
import app.rank.data.RankListResult
import app.rank.data.RoomRankListRequest
import app.rank.data.RoomRankListResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The room-list call adds a fixed "host" header that the board call lacks, and both accept a null
 * body.
 */
interface RankApi {

    /**
     * 获取排行榜接口
     */
    @POST("rankboard/get")
    suspend fun fetchRankBoard(
        @Body rankListRequest: RankListRequest?
    ): Result2<ApiResponse<RankListResult?>>

    /**
     * 获取房间内榜单列表数据的接口
     */
    @Headers("host:golang")
    @POST("v1/rank/in_room_rank_list")
    suspend fun fetchRoomRankList(
        @Body rankListInfoRequestData: RoomRankListRequest?
    ): Result2<ApiResponse<RoomRankListResult?>>

}
