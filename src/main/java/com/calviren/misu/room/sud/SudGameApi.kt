/*
 * Declares the room game's Retrofit calls, each a suspending POST whose reply arrives wrapped in
 * Result2 around ApiResponse; SudGameViewModel unwraps both layers before using the data.
 */
package com.calviren.misu.room.sud

import app.network.model.ApiResponse
import app.result.Result2
import app.room.game.model.RoomGameRecordResponse
import app.sud.request.GameReadyRequestData
import app.sud.request.GameRecordRequestData
import app.sud.request.GameStartRequestData
import app.sud.request.SudCodeData
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The room game's calls: the game login code, ready, start and the player's game records.
 */
interface SudGameApi {

    /**
     * All four calls send the same host header; getCode has no body, while the other three send
     * their request object as the POST body.
     */
    @Headers("host:golang")
    @POST("v1/game/get_code")
    suspend fun getCode(): Result2<ApiResponse<SudCodeData>>

    @Headers("host:golang")
    @POST("v1/game/ready")
    suspend fun ready(@Body request: GameReadyRequestData): Result2<ApiResponse<Any>>

    @Headers("host:golang")
    @POST("v1/game/start")
    suspend fun start(@Body request: GameStartRequestData): Result2<ApiResponse<Any>>

    @Headers("host:golang")
    @POST("v1/game/records")
    suspend fun records(@Body request: GameRecordRequestData): Result2<ApiResponse<RoomGameRecordResponse>>
}
