/*
 * Retrofit interface for the goods endpoints: it lists store goods by type, buys and uses goods,
 * fetches owned goods and good-id info, and buys a good id. Every call is a suspend function
 * returning Result2 around an ApiResponse.
 */
package store.goods.network

import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.store.data.GoodIdInfo
import com.calviren.misu.store.data.StoreGoodsInfo
import store.goods.model.BuyGoodRequest
import store.goods.model.UserGoodIdInfoResult
import store.goods.model.UserGoodsListResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GoodsApi {
    /**
     * templateType is sent under the query name goodsType.
     */
    @GET("goods/getGoodsList")
    suspend fun getGoodsList(@Query("goodsType") templateType: Int): Result2<ApiResponse<List<StoreGoodsInfo>>>

    @POST("goods/buy/{goodsId}")
    suspend fun buyGoods(@Path("goodsId") goodsId: Long): Result2<ApiResponse<Any>>

    /**
     * Both the good id and optionType are path segments, so the option is part of the URL and no
     * body is sent.
     */
    @POST("goods/use/{goodsId}/{optionType}")
    suspend fun useGoods(@Path("goodsId") goodsId: Long, @Path("optionType") type: Int): Result2<ApiResponse<Any>>

    /**
     * otherId is nullable, and Retrofit leaves out a null query parameter, so the request then has
     * no otherId.
     */
    @GET("goods/getUserGoodsList")
    suspend fun getUserGoodsList(@Query("otherId") otherId: Long?): Result2<ApiResponse<UserGoodsListResult>>

    @GET("goods/getUserGoodIdInfo")
    suspend fun getUserGoodIdInfo(@Query("uid") uid: Long): Result2<ApiResponse<UserGoodIdInfoResult>>

    @GET("goods/getGoodIdInfo")
    suspend fun getGoodIdInfo(@Query("goodId") goodId: Long): Result2<ApiResponse<GoodIdInfo>>

    /**
     * The request object is written as the POST body by the configured converter.
     */
    @POST("goods/buyGoodId")
    suspend fun buyGoodId(@Body buyGoodRequest: BuyGoodRequest): Result2<ApiResponse<Any>>
}
