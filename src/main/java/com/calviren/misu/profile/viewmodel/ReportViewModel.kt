package com.calviren.misu.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.user.api.UserApi
import app.profile.dto.UserReportInfo
import app.profile.viewmodel2.ReportNavigator
import app.log.Logger2
import app.result.Result2
import app.core.frame.arch.viewmodel.BaseViewModel
import com.calviren.frame.data.json.toJson
import com.calviren.misu.App
import com.calviren.misu.profile.data.ReportType
import com.calviren.misu.profile.data.UserInfo
import kotlinx.coroutines.launch

class ReportViewModel : BaseViewModel(), ReportNavigator {
    private val loadingLiveData: LiveData<Boolean> = MutableLiveData()

    val reasonLiveData: LiveData<Boolean> = MutableLiveData()

    val submitLiveData: LiveData<Boolean> = MutableLiveData()

    val typeLiveData: LiveData<Boolean> = MutableLiveData()

    val reportResultLiveData: LiveData<Result2<Boolean>> = MutableLiveData()

    /**
     * Set by goSelectReason; OTHER until then.
     */
    private var reportType = ReportType.OTHER

    var userInfo:UserInfo ?= null

    private var reasonList:List<String> ?= null

    private val profileHttpService: UserApi by lazy {
        App.instance.networkService.create(UserApi::class.java)
    }

    /**
     * The reportType argument is ignored; this only signals the view.
     */
    fun onTypeClicked(reportType: ReportType) {
        postToLiveData(typeLiveData, true)
    }
    fun onSubmitClicked(reportType: ReportType) {
        postToLiveData(submitLiveData, true)
    }

    override fun goSelectReason(reportType: ReportType, reasons: List<String>?) {
        this.reportType = reportType
        this.reasonList = reasons
        postToLiveData(reasonLiveData, true)
    }


    fun reportUser(
        reportUid: Long,
        reportType: ReportType,
        reportReason: Int,
        uidList: List<String>?,
        reportFrom: Int?
    ) {
        // A zero uid is only logged, and the report is still sent.
        if (reportUid == 0L) {
            Logger2.log("tag_report", " report uid is 0, reportFrom:${reportFrom}:")
        }
        viewModelScope.launch {
            // For IM_CHAT, uidList goes in chatIds and imgList is empty; for other types,
            // uidList goes in imgList. If serialization gives null, the field becomes "".
            val reportData =
                if (reportType == ReportType.IM_CHAT) {
                    UserReportInfo(
                        chatIds = uidList.toJson() ?: "",
                        imgList = "",
                        reason = reportReason.toString(),
                        reportType = reportType.value,
                        reportedUid = reportUid
                    )
                } else {
                    UserReportInfo(
                        chatIds = "",
                        imgList = uidList.toJson() ?: "",
                        reason = reportReason.toString(),
                        reportType = reportType.value,
                        reportedUid = reportUid
                    )
                }
            val reportResult = profileHttpService.reportUser(reportData)
            // Success is posted as Success(true) whatever data came back. A result that is neither
            // Success nor Failure posts nothing.
            if (reportResult is Result2.Success) {
                postToLiveData(reportResultLiveData, Result2.Success(true))
            } else if (reportResult is Result2.Failure) {
                postToLiveData(reportResultLiveData, reportResult)
            }
        }

    }
}
