/*
 * Retrofit service for the family endpoints. Every call is a suspend POST with the same host
 * header, and each reply arrives wrapped as Result2 of ApiResponse. Create and update both decode
 * into CreateFamilyResult. The three card lookups decode into FamilyInfo and are keyed, in order,
 * by nothing, by a uid and by a family id.
 */
package family.data

import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FamilyApi {
    /**
     * 创建家族
     */
    @Headers("host:golang")
    @POST("v1/family/create_family")
    suspend fun createFamily(
        @Body request: CreateFamilyRequest,
    ): Result2<ApiResponse<CreateFamilyResult>>

    /**
     * 修改家族信息
     */
    @Headers("host:golang")
    @POST("v1/family/update_family")
    suspend fun updateFamily(
        @Body request: UpdateFamilyRequest,
    ): Result2<ApiResponse<CreateFamilyResult>>

    /**
     * Sends an invite event for the given uid; the reply payload is typed Any, so callers get no
     * decoded fields.
     */
    @Headers("host:golang")
    @POST("v1/family/invite_family_event")
    suspend fun inviteFamilyEvent(
        @Body request: InviteFamilyRequest,
    ): Result2<ApiResponse<Any>>

    /**
     * 获取家族信息
     */
    @Headers("host:golang")
    @POST("v1/family/get_my_family_card")
    suspend fun getMyFamilyCard(): Result2<ApiResponse<FamilyInfo>>

    /**
     * 获取其它家族信息
     */
    @Headers("host:golang")
    @POST("v1/family/get_other_family_card")
    suspend fun getOtherFamilyCard(
        @Body request: OtherFamilyCardRequest,
    ): Result2<ApiResponse<FamilyInfo>>

    /**
     * 获取家族基础信息
     */
    @Headers("host:golang")
    @POST("v1/family/get_family_base_info")
    suspend fun getFamilyBaseInfo(
        @Body request: GetFamilyInfoRequest,
    ): Result2<ApiResponse<FamilyInfo>>
}
