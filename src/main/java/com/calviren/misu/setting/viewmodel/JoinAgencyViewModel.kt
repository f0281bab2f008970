/*
 * Fetches club data through the network layer for joining an agency. Each of the three request
 * methods launches its own coroutine in viewModelScope and posts the outcome as a Result2 to its
 * own LiveData. The manage-info and verify requests post nothing when a successful response has a
 * null body. The find-club request turns that case into a CommonDataNullError failure. Nothing
 * orders the calls against each other, and a repeated call posts to the same LiveData as the one
 * before it.
 */
package com.calviren.misu.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.Result2
import app.core.frame.arch.viewmodel.BaseViewModel
import app.setting.blacklist.data.ClubInfoResponse
import app.setting.blacklist.data.SendClubIdRequest
import app.settings.api.ClubManageApi
import com.calviren.frame.base.CommonDataNullError
import com.calviren.misu.App
import com.calviren.misu.setting.data.VerifyInfoResponse
import kotlinx.coroutines.launch

class JoinAgencyViewModel : BaseViewModel(){
    /**
     * Created on first use by a request method, not when the ViewModel is built.
     */
    private val joinHttpService: ClubManageApi by lazy {
        App.instance.networkService.create(
            ClubManageApi::class.java
        )
    }
    /**
     * Exposed only as read-only LiveData, so outside observers can read results while posting
     * happens inside this class.
     */
    val verifyResult: LiveData<Result2<VerifyInfoResponse>> = MutableLiveData()
    val manageInfoResult: LiveData<Result2<VerifyInfoResponse>> = MutableLiveData()
    val findClubResult: LiveData<Result2<ClubInfoResponse>> = MutableLiveData()

    fun getClubManageInfoResult(agencyId: Long) {
        // Runs in viewModelScope, so a call still in flight is dropped with the scope and
        // posts nothing afterwards.
        viewModelScope.launch {
            when (val result = joinHttpService.confirmJoin(SendClubIdRequest(agencyId))) {
                is Result2.Success -> {
                    val response = result.data.data
                    // A successful call that carries a null body posts nothing, so observers
                    // get neither Success nor Failure for that case.
                    response?.let { manageInfoResult.postResult(Result2.Success(it)) }
                }
                is Result2.Failure -> {
                    manageInfoResult.postResult(Result2.Failure(result.error))
                }

            }
        }
    }
    /**
     * Takes no id, and like getClubManageInfoResult it leaves verifyResult unchanged when a
     * successful response carries no body.
     */
    fun getClubManageVerifyResult() {
        viewModelScope.launch {
            when (val result = joinHttpService.getVerifyInfo()) {
                is Result2.Success -> {
                    val response = result.data.data
                    response?.let { verifyResult.postResult(Result2.Success(it)) }
                }
                is Result2.Failure -> {
                    verifyResult.postResult(Result2.Failure(result.error))
                }

            }
        }
    }

    fun getFindClubResult(agencyId: Long) {
        viewModelScope.launch{
            when (val result = joinHttpService.findClub(SendClubIdRequest(clubId = agencyId))) {
                is Result2.Success -> {
                    // A successful call with no club in it is shown as a failed lookup.
                    findClubResult.postResult(
                        result.data.data?.let { Result2.Success(it) }
                            ?: Result2.Failure(CommonDataNullError())
                    )
                }
                is Result2.Failure -> {
                    // The network error is passed on as it is, without being wrapped.
                    findClubResult.postResult(Result2.Failure(result.error))
                }
            }
        }
    }
}
