/*
 * Keeps the photo wall's state in a Mavericks PhotoState. Server pages are mapped into
 * PhotoItemData, and local uploads are prepended with a SAVING status. An upload first puts the
 * file to OSS and then registers its URL and md5 with UserApi, and both steps must succeed for the
 * item to become COMPLETE. Items are swapped in place by matching time and path. Edit-mode
 * selection is stored alongside the photos, and deleting removes the selected items only after the
 * server accepts the request.
 */
package com.calviren.misu.profile.photo

import app.photo.state.PhotoItemData
import app.photo.state.PhotoState
import app.profile.dto.DelPhotoListRequest
import app.profile.dto.GetPhotoListRequest
import app.profile.dto.UploadPhotoRequest
import app.result.Md5Utils
import app.result.Result2
import app.user.api.UserApi
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.calviren.frame.oss.data.UploadFile
import com.calviren.misu.App
import com.calviren.misu.profile.photo.data.SaveState
import kotlinx.coroutines.launch
import java.io.File

/**
 * State of the photo wall: the pages read from the server, the photos being uploaded (shown at the
 * head of the list until the server has them) and the edit-mode selection.
 */
class PhotoViewModel(initialState: PhotoState) : MavericksViewModel<PhotoState>(initialState) {
    private val userHttpService by lazy { App.instance.networkService.create(UserApi::class.java) }
    /**
     * Stays false until initData's request returns a Result2.Success with a lover.
     */
    private var coupled = false

    /**
     * Gives a synchronous snapshot of the state at the moment of the call.
     */
    private val current get() = withState(this) { it }

    fun initData(uid: Long) {
        viewModelScope.launch {
            val result = userHttpService.getMasterCpInfo()
            coupled = result is Result2.Success && result.data.data?.lover != null
        }
    }

    fun refreshPhotos(uid: Long) = loadPhotos(uid, 1)

    /**
     * Asks for the page after the last one loaded.
     */
    fun loadMorePhotos(uid: Long) = loadPhotos(uid, current.page + 1)

    private fun loadPhotos(uid: Long, page: Int) {
        viewModelScope.launch {
            val result = userHttpService.getImageList(GetPhotoListRequest(page, uid = uid))
            // A failed request leaves the state untouched, so the page is not advanced.
            val list = (result as? Result2.Success)?.data?.data ?: return@launch
            val loaded = list.photos.map { PhotoItemData(url = it.s3, time = it.uploadTime, md5 = it.md5, id = it.id) }
            setState {
                // Any item not COMPLETE counts as uploading, which includes both SAVING and FAILED
                // items.
                val uploading = photos.filter { it.status != SaveState.COMPLETE.value }
                // Page 1 keeps the pending uploads at the head and replaces everything else, while
                // later pages append.
                val all = if (page == 1) uploading + loaded else photos + loaded
                // Only server items count against total. For example, 2 pending items and 20
                // loaded items with a total of 45 give 20 < 45, so load more stays on.
                copy(photos = all, page = page, isRequestList = true,
                    enableLoadMore = all.size - uploading.size < list.total)
            }
        }
    }

    fun uploadPhoto(path: String?, uri: String?) {
        // A null or empty path is ignored.
        if (path.isNullOrEmpty()) return
        // The uri, when given, is shown in place of the file path. The md5 is computed here, on
        // the caller's thread.
        val item = PhotoItemData(url = uri ?: path, status = SaveState.SAVING.value, path = path,
            time = System.currentTimeMillis(), md5 = Md5Utils.md5Of(File(path)))
        setState { copy(photos = listOf(item) + photos) }
        upload(item)
    }

    fun reUploadPhoto(path: String?, url: String, taskIndex: Int) {
        // An index outside photos is ignored.
        val item = current.photos.getOrNull(taskIndex) ?: return
        if (path.isNullOrEmpty()) return
        // The list entry and the uploaded copy both become SAVING, so the later replace can still
        // find the entry by time and path.
        replace(item, item.copy(status = SaveState.SAVING.value))
        upload(item.copy(status = SaveState.SAVING.value))
    }

    private fun upload(item: PhotoItemData) {
        viewModelScope.launch {
            val file = App.instance.ossService.suspendUploadFile(
                UploadFile.LocalFile(item.path!!, UploadFile.FileType.IMAGE, isPublic = true)
            )
            // Registration is attempted only after the OSS upload succeeds.
            val added = if (file is Result2.Success) userHttpService.uploadImage(UploadPhotoRequest(item.md5, file.data)) else null
            val id = (added as? Result2.Success)?.data?.data?.id
            // Either step failing marks the item FAILED, which lets reUploadPhoto retry it.
            if (file is Result2.Success && id != null) {
                replace(item, item.copy(url = file.data, status = SaveState.COMPLETE.value, id = id), uploaded = true)
            } else {
                replace(item, item.copy(status = SaveState.FAILED.value))
            }
        }
    }

    private fun replace(item: PhotoItemData, with: PhotoItemData, uploaded: Boolean = false) = setState {
        // Items are matched by time and path, not by equality, because the status changes between
        // copies. Once set, isShowUploadDialog stays true here.
        copy(photos = photos.map { if (it.time == item.time && it.path == item.path) with else it },
            isShowUploadDialog = uploaded || isShowUploadDialog)
    }

    fun isUploading(item: PhotoItemData) = item.status == SaveState.SAVING.value

    fun hasCouple() = coupled

    fun isEditMode() = current.isEdit

    fun selectedItems(): List<PhotoItemData> = current.selectItems

    /**
     * Entering or leaving edit mode clears any selection.
     */
    fun switchEditMode() = setState { copy(isEdit = !isEdit, selectItems = emptyList(), selectAll = false) }

    fun closeShareLayout() = setState { copy(isRequestList = false) }

    fun toggleSelect(item: PhotoItemData) = setState {
        val selected = if (item in selectItems) selectItems - item else selectItems + item
        // For example, selecting the third of 3 photos turns selectAll on, and removing any one
        // turns it off.
        copy(selectItems = selected, selectAll = selected.size == photos.size)
    }

    fun toggleSelectAll() = setState {
        if (selectAll) copy(selectAll = false, selectItems = emptyList()) else copy(selectAll = true, selectItems = photos)
    }

    fun deleteSelectedPhotos() {
        // The selection is captured before the request, so later taps do not change what is
        // deleted.
        val selected = current.selectItems
        viewModelScope.launch {
            val result = userHttpService.deleteImage(DelPhotoListRequest(selected.map { it.id }.toMutableList()))
            if (result is Result2.Success) {
                // On success the captured items are removed by equality, along with the selection.
                setState { copy(photos = photos - selected.toSet(), selectItems = emptyList(), selectAll = false) }
            }
        }
    }

    fun removePhotos(ids: List<String>) = setState {
        // Ids are compared as strings, so the ids must be given in the id's toString form.
        copy(photos = photos.filterNot { it.id.toString() in ids })
    }
}
