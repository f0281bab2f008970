/*
 * Drives family creation, editing and lookup for the UI by calling the FamilyApi service and
 * posting each Result2 into LiveData fields that screens observe. Create and update first upload a
 * local avatar image through the app's OSS service, and send the request only once the upload
 * returns Success, passing its data as the avatar value. Create and update results go to
 * familyOperation. Both the caller's own card and another user's card land in myFamilyCard, so
 * observers see whichever request finished last. The repository overrides are suspend calls that
 * return their results directly instead of posting them.
 */
package com.calviren.misu.profile.family

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.network.model.ApiResponse
import app.result.ApiError
import app.result.Result2
import app.core.frame.arch.viewmodel.BaseViewModel
import com.calviren.frame.oss.data.UploadFile
import com.calviren.misu.App
import family.data.CreateFamilyRequest
import family.data.CreateFamilyResult
import family.data.FamilyApi
import family.data.FamilyInfo
import family.data.FamilyRepository
import family.data.GetFamilyInfoRequest
import family.data.InviteFamilyRequest
import family.data.OtherFamilyCardRequest
import family.data.UpdateFamilyRequest
import kotlinx.coroutines.launch

class FamilyViewModel : BaseViewModel(), FamilyRepository {
    /**
     * Built on first access, so the network service is asked for a FamilyApi only when a request
     * is first made.
     */
    private val familyHttpService: FamilyApi by lazy {
        App.getInstance()
            .networkService
            .create(FamilyApi::class.java)
    }

    val myFamilyCard: LiveData<Result2<ApiResponse<FamilyInfo>>> = MutableLiveData()
    /**
     * Shared by createFamily and updateFamily; upload failures are posted here too, alongside
     * server responses.
     */
    val familyOperation: LiveData<Result2<ApiResponse<CreateFamilyResult>>> = MutableLiveData()
    val familyInfo: LiveData<Result2<ApiResponse<FamilyInfo>>> = MutableLiveData()

    fun createFamily(
        avatarPath: String,
        familyName: String,
        familyTaillight: String,
        familyAnnouncement: String?,
        isJoinReview: Boolean
    ) {
        // Runs in viewModelScope, so the upload and request are cancelled if the ViewModel is
        // cleared before they finish.
        viewModelScope.launch {
            val result = App.getInstance()
                .ossService
                .suspendUploadFile(UploadFile.LocalFile(avatarPath, UploadFile.FileType.IMAGE, compress = true))
            // An upload result that is neither Success nor Failure posts nothing, leaving
            // familyOperation without an update for this call.
            if (result is Result2.Success) {
                val createFamilyRequest = CreateFamilyRequest(
                    result.data,
                    familyName, familyTaillight,
                    familyAnnouncement,
                    isJoinReview
                )
                familyOperation.postValue(familyHttpService.createFamily(createFamilyRequest))
            } else if (result is Result2.Failure) {
                familyOperation.postValue(result)
            }
        }
    }

    // Uploads a new avatar when a local path is given, otherwise reuses the existing avatar URL.
    fun updateFamily(
        familyId: Long,
        avatarPath: String?,
        avatarUrl: String?,
        familyName: String,
        familyTaillight: String,
        familyAnnouncement: String?,
        isJoinReview: Boolean
    ) {
        viewModelScope.launch {
            // TextUtils.isEmpty treats null and "" alike, so a null or empty path together with a
            // null or empty URL falls to the ApiError failure below without any network call.
            if (TextUtils.isEmpty(avatarPath)) {
                if (!TextUtils.isEmpty(avatarUrl)) {
                    val updateFamilyRequest = UpdateFamilyRequest(
                        familyId,
                        avatarUrl!!,
                        familyName, familyTaillight,
                        familyAnnouncement,
                        isJoinReview
                    )
                    familyOperation.postValue(familyHttpService.updateFamily(updateFamilyRequest))
                } else {
                    // Posts a failure with a default ApiError so observers still get an outcome
                    // when no avatar was supplied.
                    familyOperation.postValue(Result2.Failure(ApiError()))
                }
            } else {
                val result = App.getInstance()
                    .ossService
                    .suspendUploadFile(
                        UploadFile.LocalFile(
                            avatarPath!!,
                            UploadFile.FileType.IMAGE,
                            compress = true
                        )
                    )
                if (result is Result2.Success) {
                    val updateFamilyRequest = UpdateFamilyRequest(
                        familyId,
                        (result.data),
                        familyName,
                        familyTaillight, familyAnnouncement,
                        isJoinReview
                    )
                    familyOperation.postValue(familyHttpService.updateFamily(updateFamilyRequest))
                } else if (result is Result2.Failure) {
                    familyOperation.postValue(result)
                }
            }
        }
    }

    fun getMyFamilyCard() {
        viewModelScope.launch {
            familyHttpService.getMyFamilyCard().let { myFamilyCard.postValue(it) }
        }
    }

    /**
     * Suspend variant for repository callers; it returns the same card that getMyFamilyCard posts,
     * without touching LiveData.
     */
    override suspend fun fetchMyFamilyInfo(): Result2<ApiResponse<FamilyInfo>> {
        return familyHttpService.getMyFamilyCard()
    }

    fun getFamilyInfo(familyId: Long) {
        viewModelScope.launch {
            familyHttpService.getFamilyBaseInfo(GetFamilyInfoRequest(familyId))
                .let { familyInfo.postValue(it) }
        }
    }

    /**
     * Posts into myFamilyCard, the same field getMyFamilyCard uses, so one observer serves both
     * the caller's and other users' cards.
     */
    fun getOtherFamilyCard(uid: Long) {
        viewModelScope.launch {
            familyHttpService.getOtherFamilyCard(OtherFamilyCardRequest(uid))
                .let { myFamilyCard.postValue(it) }
        }
    }

    override suspend fun fetchFamilyInfo(familyId: Long): Result2<ApiResponse<FamilyInfo>> {
        return familyHttpService.getOtherFamilyCard(OtherFamilyCardRequest(familyId))
    }

    override fun observeFamilyEvent(uid: Long): LiveData<Result2<ApiResponse<Any>>> {
        // A new holder is created on each call and filled once when the invite request returns.
        // Callers must observe the returned instance, since it is not stored on the ViewModel.
        val liveData = MutableResultLiveData<Result2<ApiResponse<Any>>>()
        viewModelScope.launch {
            val execute = familyHttpService.inviteFamilyEvent(InviteFamilyRequest(uid))
            liveData.postValue(execute)
        }
        return liveData
    }
}
