/*
 * Declares Retrofit suspend endpoints for user data: user lookups, badges, language and country
 * settings, common config, labels, reports, couple relations, photos, club members and the me-page
 * config. Retrofit builds the implementation, and each call returns Result2<ApiResponse<T>>. Every
 * v1/ path adds a host header, either golang or web, while the other paths send none. Some methods
 * give seqId a default value, so callers can leave it out.
 */
package app.user.api

import com.calviren.misu.profile.badge.BadgeData
import com.calviren.misu.profile.badge.BadgeListResult
import com.calviren.misu.profile.badge.UpdateUserBadgeRequest
import com.calviren.misu.profile.data.PhotoListResult
import com.calviren.misu.profile.data.UserInfo

import app.network.model.ApiResponse
import app.result.Result2
import app.profile.dto.ClubManageRequest
import app.profile.dto.ClubMemberInfo
import app.profile.dto.CountryConfigResult
import app.profile.dto.CoupleDataResult
import app.profile.dto.CoupleRequest
import app.profile.dto.DelPhotoListRequest
import app.profile.dto.GetCountryConfigRequest
import app.profile.dto.GetPhotoListRequest
import app.profile.dto.GetUserInRoomResult
import app.profile.dto.GetUserInfoResult
import app.profile.dto.LatestPhotoRequest
import app.profile.dto.ReportUserPhoneModelRequest
import app.profile.dto.SellCoinRequest
import app.profile.dto.UpdateLanguageRequest
import app.profile.dto.UploadPhotoRequest
import app.profile.dto.UploadPhotoResult
import app.profile.dto.UserReportInfo
import app.profile.dto.VerifyMembersRequest
import app.profile.dto.VerifyMembersResult
import level.vip.data.VipConfig
import app.profile.label.UserLabelRequest
import app.profile.label.UserLabelResult
import profile.toolbar.ToolBarData
import profile.decor.model.UserConfigResult
import profile.decor.model.UserConfigUpdateRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    /**
     * 获取个人身份信息
     * uid 用户id
     */
    @GET("user/getUserInfoByUid/{uid}")
    suspend fun getUserInfoByUid(
        @Path("uid") uid: Long,
    ): Result2<ApiResponse<UserInfo>>

    /**
     * 上传修改个人信息
     */
    @POST("user/updateUserInfo")
    suspend fun updateUserInfo(
        @Body userInfo: UserInfo,
    ): Result2<ApiResponse<UserInfo>>

    /**
     * 获取个性装扮
     * userId 可为空 用户id
     */
    @GET("goods/getUserOwnBadgeList")
    suspend fun getUserOwnBadgeList(
        @Query("queryUid") userId: Long?,
    ): Result2<ApiResponse<BadgeListResult>>

    /**
     * Paged badge query. When pageSize or uid is null, Retrofit leaves that query parameter out,
     * so getBadgeList(1, null, null) sends only pageNo=1.
     */
    @GET("goods/getBadgeList")
    suspend fun getBadgeList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int?,
        @Query("queryUid") uid: Long?,
    ): Result2<ApiResponse<BadgeListResult>>

    /**
     * Posts all badge updates together in one request body rather than one call per badge, and the
     * reply carries a Boolean.
     */
    @POST("goods/updateUserBadge")
    suspend fun updateUserBadge(
        @Body badges: List<UpdateUserBadgeRequest>,
    ): Result2<ApiResponse<Boolean>>

    /**
     * 获取用户的个性装扮列表
     * uid 可为空 某个用户的ID
     */
    @GET("goods/getUserBadgeList")
    suspend fun getUserBadgeList(
        @Query("queryUid") uid: Long?,
    ): Result2<ApiResponse<List<BadgeData>>>

    /**
     * Body-only call whose reply payload is typed Any, so no typed data comes back from it.
     */
    @POST("country/updateLanguage")
    suspend fun updateLanguage(
        @Body request: UpdateLanguageRequest,
    ): Result2<ApiResponse<Any>>

    /**
     * 获取国家配置
     */
    @POST("config/getCountryConfig")
    suspend fun getCountryConfig(
        @Body request: GetCountryConfigRequest,
    ): Result2<ApiResponse<CountryConfigResult>>

    /**
     * Writes common config and returns a UserConfigResult, the same type that getUserCommonConfig
     * reads.
     */
    @POST("config/updateCommonConfig")
    suspend fun updateCommonConfig(
        @Body request: UserConfigUpdateRequest,
    ): Result2<ApiResponse<UserConfigResult>>

    /**
     * Each element of config becomes its own configs parameter, so listOf(1, 2) sends
     * configs=1&configs=2. seqId is sent as 0 unless the caller passes a value.
     */
    @GET("config/getUserCommonConfig")
    suspend fun getUserCommonConfig(
        @Query("uid") uid: Long,
        @Query("configs") config: List<Int>,
        @Query("seqid") seqId: Long = 0,
    ): Result2<ApiResponse<UserConfigResult>>

    /**
     * 话题标签配置
     * targetUid 目标uid，支持查看其他人的内容
     * seqId 用于标记返回结果
     */
    @GET("config/getUserLabelConfig")
    suspend fun getUserLabelConfig(
        @Query("targetUid") targetUid: Long,
        @Query("seqId") seqId: Long = System.currentTimeMillis(),
    ): Result2<ApiResponse<UserLabelResult>>

    /**
     * Returns UserLabelResult, the same type that getUserLabelConfig reads. That method's default
     * seqId is the current time in milliseconds, taken anew on each call.
     */
    @POST("config/setUserLabel")
    suspend fun setUserLabel(
        @Body request: UserLabelRequest,
    ): Result2<ApiResponse<UserLabelResult>>

    /**
     * 举报用户
     */
    @POST("user/reportUser")
    suspend fun reportUser(
        @Body request: UserReportInfo,
    ): Result2<ApiResponse<Boolean>>

    /**
     * 获取VIP配置
     */
    @POST("config/getOneVipConfigByLevel")
    suspend fun getOneVipConfigByLevel(
        @Query("vipLevel") vipLevel: Long,
    ): Result2<ApiResponse<VipConfig>>

    // 拉取自己的cp关系
    @Headers("host:golang")
    @POST("v1/couple/get_master_cp_info")
    suspend fun getMasterCpInfo(): Result2<ApiResponse<CoupleDataResult>>

    // 拉取他人的cp关系
    @Headers("host:golang")
    @POST("v1/couple/get_visitor_cp_info")
    suspend fun getVisitorCpInfo(
        @Body request: CoupleRequest,
    ): Result2<ApiResponse<CoupleDataResult>>

    /**
     * Photo list query sent with the golang host header, like the cp_list, upload and del image
     * calls below.
     */
    @Headers("host:golang")
    @POST("v1/image/list")
    suspend fun getImageList(
        @Body request: GetPhotoListRequest,
    ): Result2<ApiResponse<PhotoListResult>>

    /**
     * Takes a LatestPhotoRequest but returns the same PhotoListResult type as getImageList.
     */
    @Headers("host:golang")
    @POST("v1/image/cp_list")
    suspend fun getCpPhotoList(
        @Body request: LatestPhotoRequest,
    ): Result2<ApiResponse<PhotoListResult>>

    /**
     * The body carries only the md5 and s3 strings, not image bytes, and the reply gives the new
     * id in UploadPhotoResult.
     */
    @Headers("host:golang")
    @POST("v1/image/upload")
    suspend fun uploadImage(
        @Body request: UploadPhotoRequest,
    ): Result2<ApiResponse<UploadPhotoResult>>

    /**
     * Deletes the photos given in DelPhotoListRequest, and the reply payload is typed Any.
     */
    @Headers("host:golang")
    @POST("v1/image/del")
    suspend fun deleteImage(
        @Body request: DelPhotoListRequest,
    ): Result2<ApiResponse<Any>>

    /**
     * Sends uid as a query parameter, and the reply payload is typed Any.
     */
    @GET("user/visitUserHome")
    suspend fun visitUserHome(
        @Query("uid") uid: Long,
    ): Result2<ApiResponse<Any>>

    // 出售金币
    @POST("currency/sell_coin")
    suspend fun sellCoin(
        @Body request: SellCoinRequest,
    ): Result2<ApiResponse<Any>>

    /**
     * 上报手机型号
     */
    @POST("user/reportPhoneModel")
    suspend fun reportPhoneModel(
        @Body request: ReportUserPhoneModelRequest,
    ): Result2<ApiResponse<Any>>

    /**
     * Club endpoints send the web host header instead of golang. This one returns a ClubMemberInfo
     * for the ClubManageRequest body.
     */
    @Headers("host:web")
    @POST("v1/clubManage/get_club_member_info")
    suspend fun getClubMemberInfo(
        @Body request: ClubManageRequest,
    ): Result2<ApiResponse<ClubMemberInfo>>

    /**
     * VerifyMembersRequest sends page and page_size. VerifyMembersResult.members can be null, so
     * callers must handle a missing list.
     */
    @Headers("host:web")
    @POST("v1/clubManage/get_verify_members")
    suspend fun getVerifyMembers(
        @Body request: VerifyMembersRequest,
    ): Result2<ApiResponse<VerifyMembersResult>>

    /**
     * 根据靓号或短号获取个人信息
     */
    @GET("user/getUserInfoByGoodOrShortId/{id}")
    suspend fun getUserInfoByGoodOrShortId(
        @Path("id") id: Long,
    ): Result2<ApiResponse<UserInfo>>

    /**
     * 根据短号查找个人信息
     */
    @GET("user/getUserInfoByShortId/{shortId}")
    suspend fun getUserInfoByShortId(
        @Path("shortId") shortId: Long,
    ): Result2<ApiResponse<UserInfo>>

    /**
     * Looks up several uids in one request. uids is sent as repeated parameters, for example
     * uids=1&uids=2, and seqId defaults to 0.
     */
    @GET("room/userinroom")
    suspend fun getUserInRoom(
        @Query("uids") uids: List<Long>,
        @Query("seqId") seqId: Long = 0,
    ): Result2<ApiResponse<GetUserInRoomResult>>

    /**
     * 批量获取用户信息
     */
    @GET("user/getUserInfoListByUid")
    suspend fun getUserInfoListByUid(
        @Query("ids") ids: List<Long>,
    ): Result2<ApiResponse<List<GetUserInfoResult>>>

    /**
     * countryCode and deviceId are both non-null query parameters, and the reply payload is typed
     * Any.
     */
    @GET("user/checkRegisterWhitelistOfCN")
    suspend fun checkRegisterWhitelistOfCN(
        @Query("countryCode") countryCode: String,
        @Query("deviceId") deviceId: String,
    ): Result2<ApiResponse<Any>>

    /**
     * 获取“我的”页面配置
     */
    @Headers("host:golang")
    @POST("v1/config/me_page")
    suspend fun getMeConfig(): Result2<ApiResponse<List<ToolBarData>>>


}
