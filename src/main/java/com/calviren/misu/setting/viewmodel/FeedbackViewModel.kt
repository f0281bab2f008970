/*
 * Submits a user feedback form. New local photos are uploaded in parallel and their URLs are
 * cached. Once every photo has a URL, the request is sent and the outcome is posted to
 * feedbackResult. Because uploadedUrls persists between calls, a retry only re-uploads photos that
 * failed before.
 */
package com.calviren.misu.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.frame.data.json.toJson
import com.calviren.frame.oss.data.UploadFile
import com.calviren.misu.App
import com.calviren.misu.setting.data.FeedBackIssueType
import com.calviren.misu.setting.data.FeedbackPhotoPartlyUploadError
import app.log.Logger2
import app.result.Result2
import app.settings.api.FeedbackApi
import app.setting.blacklist.data.FeedbackPhotoItemData
import app.setting.blacklist.data.FeedbackRequest
import app.core.frame.arch.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel() {

    val feedbackResult: LiveData<Result2<Boolean>> = MutableLiveData()

    private val feedbackHttpService: FeedbackApi by lazy {
        App.instance.networkService.createService(FeedbackApi::class.java)
    }

    /**
     * Maps a local photo path to its uploaded URL; nothing here clears it, so entries last as long
     * as this view model.
     */
    var uploadedUrls = HashMap<String, String>()

    fun feedback(issueType: FeedBackIssueType, problemDesc: String, imageList: List<FeedbackPhotoItemData>?, contact: String?) {
        scope.launch {
            val request = FeedbackRequest(contact, problemDesc, null, issueType.value, App.instance.getUid())
            val newPhotos = filterNewPhotos(imageList)
            // Each upload runs in its own async child, and awaiting them in list order keeps
            // uploadResults aligned index by index with newPhotos.
            val uploadDeferred = newPhotos.map { path ->
                async {
                    App.instance.ossService.suspendUploadFile(
                        UploadFile.LocalFile(path, UploadFile.FileType.IMAGE, compress = true)
                    )
                }
            }
            val uploadResults = uploadDeferred.map { it.await() }
            val uploadSuccessCount = uploadResults.count { it is Result2.Success }
            uploadResults.forEachIndexed { index, result ->
                if (result is Result2.Success) {
                    uploadedUrls[newPhotos[index]] = result.data
                }
            }

            // Any failed upload stops the submit. Example: with 3 new photos of which 2 succeed,
            // the count is 2 ≠ 3, so a partial-upload failure is posted while the 2 URLs stay
            // cached.
            if (uploadSuccessCount != newPhotos.size) {
                feedbackResult.setData(Result2.Failure(FeedbackPhotoPartlyUploadError()))
                return@launch
            }
            val photos = mutableListOf<String>()
            // Items that already have a photoUrl are used as they are; the others take their URL
            // from the cache and also store it back into the item.
            imageList?.forEach {
                it.photoUrl?.let {
                    photos.add(it)
                } ?: run {
                    uploadedUrls[it.photoPath]?.let { url ->
                        it.photoUrl = url
                        photos.add(url)
                    }
                }
            }
            // The request's imageList is set only when at least one URL was collected.
            if (photos.isNotEmpty()) {
                request.imageList = photos.toJson() ?: ""
            }
            val resp = feedbackHttpService.submitFeedback(request)
            Logger2.logData("tag_feedback", "send feedback", resp)
            // Success is reduced to true, while a failure is forwarded unchanged.
            when (resp) {
                is Result2.Success -> {
                    feedbackResult.setData(Result2.Success(true))
                }
                is Result2.Failure -> {
                    feedbackResult.setData(resp)
                }
            }
        }
    }

    private fun filterNewPhotos(list: List<FeedbackPhotoItemData>?): List<String> {
        val retList = mutableListOf<String>()
        list?.forEach { item ->
            val photoUrl = item.photoPath
            // Add-button items, items without a path, and paths already in uploadedUrls are
            // skipped.
            if (!item.isAddBtn && photoUrl != null && !uploadedUrls.containsKey(photoUrl)) {
                retList.add(photoUrl)
            }
        }
        return retList
    }
}
