/*
 * Backs a screen for sharing a room with family members. It keeps a paged member list, the set of
 * selected uids, capped at 10, and the share request. Each observable field is declared as
 * LiveData but created as MutableLiveData, so only this class writes to it through postValueTo.
 * Network calls go through a RoomApi service that is created lazily from the app's network service
 * and run in viewModelScope.
 */
package com.calviren.misu.room.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.misu.App
import com.calviren.misu.room.R
import kotlinx.coroutines.launch
import profile.module.ProfileModule
import app.room.api.RoomApi
import app.user.list.FamilyMemberInfo
import app.user.list.GetFamilyMemberRequest
import app.result.Result2
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.ui.toast.showToastRes

class RoomShareViewModel : BaseViewModel() {
    /**
     * Holds the current selection; it is replaced as a whole list on every toggle.
     */
    val selectedUids: LiveData<List<Long>> = MutableLiveData()
    val toggledUid: LiveData<Long> = MutableLiveData()
    private val roomHttpService by lazy {
        App.instance.networkService.createService(RoomApi::class.java)
    }
    val familyMembers: LiveData<Pair<List<FamilyMemberInfo>, Boolean>> = MutableLiveData()
    val shareSuccess: LiveData<Boolean> = MutableLiveData()
    /**
     * The last page requested; each request asks for 20 members.
     */
    var page = 1

    fun doShare(
        roomId: Long,
        uids: List<Long>
    ): LiveData<Boolean> {
        // Each call gets a fresh LiveData that receives true only when the share request returns
        // Success.
        return MutableResultLiveData<Boolean>().apply {
            viewModelScope.launch {
                val result = roomHttpService.shareRoom(roomId, uids)
                postValueTo(this@apply, result is Result2.Success)
            }
        }
    }

    fun getFamilyMembers(
        isRefresh: Boolean
    ) {
        viewModelScope.launch {
            // Refresh resets to page 1; load-more increments before the request, so page 1 becomes
            // 2.
            page = if (isRefresh) 1 else page + 1
            val result = roomHttpService.getFamilyMemberList(
                GetFamilyMemberRequest(
                    page,
                    20,
                    ProfileModule.instance.getCurrentUser()?.familyId ?: 0L
                )
            )
            // Receives whether the member-list request succeeded, not whether a share did.
            postValueTo(this@RoomShareViewModel.shareSuccess, result is Result2.Success)
            if (result is Result2.Success) {
                // A Success with null data posts nothing to familyMembers.
                if (result.data.data != null) {
                    if (isRefresh) {
                        postValueTo(
                            this@RoomShareViewModel.familyMembers,
                            Pair(result.data.data!!.list, result.data.data!!.isNext)
                        )
                    } else {
                        // Load-more concatenates the list already held with the new page, so 20
                        // held plus 7 new gives 27, paired with the new page's isNext flag.
                        postValueTo(
                            this@RoomShareViewModel.familyMembers, Pair(
                                mutableListOf<FamilyMemberInfo>().apply {
                                    familyMembers.value?.first?.let { this.addAll(it) }
                                    result.data.data!!.list?.let { this.addAll(it) }
                                },
                                result.data.data!!.isNext
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Removing a selected uid always works. Adding one is refused with a toast once 10 are
     * selected, and then nothing is posted. On any change, the new list is posted first, then the
     * toggled uid.
     */
    fun toggleUid(uid: Long) {
        val current = selectedUids.value?.toMutableList() ?: mutableListOf()
        if (current.contains(uid)) {
            current.remove(uid)
        } else {
            if (current.size >= 10) {
                showToastRes(R.string.room_share_limit)
                return
            }
            current.add(uid)
        }
        postValueTo(selectedUids, current)
        postValueTo(toggledUid, uid)
    }
}
