/*
 * Exposes room member and seat operations to the UI by wrapping a member controller and a seat
 * controller, both obtained lazily from roomService. Each request method creates a fresh
 * MutableResultLiveData, launches a coroutine in viewModelScope that awaits the controller call,
 * hands the result to postResult and returns the LiveData at once, so callers observe it for the
 * outcome. The shared LiveData fields collect values that several calls or listener callbacks
 * write, such as the block flags and the online count. Role checks run synchronously against the
 * controller and the uid cached in ProfileModule.
 */
package com.calviren.misu.room.member.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.network.model.ApiResponse
import app.result.Result2
import app.room.api2.RoomMemberApi
import app.room.api2.RoomSeatApi
import app.room.data.model.RoomMemberColumnsResult
import app.room.flow.listener.RoomMicListener
import app.room.flow.listener.RoomTimerListener

import com.calviren.frame.room.data.MemberRoomRole
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.data.RoomMemberV2
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService

import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

import profile.module.ProfileModule

/**
 * Registers itself as a listener on the member service in init and unregisters in onCleared,
 * so one instance receives kick-out and online-count callbacks for its whole lifetime.
 */
class RoomMemberViewModel : BaseViewModel(), RoomTimerListener {
    /**
     * Receives the full outcome of every kickOutRoom call; no other method writes it.
     */
    val opResult: LiveData<Result2<Any>> = MutableLiveData()
    val kickReason: LiveData<Long> = MutableLiveData()
    val onlineMemberCount: LiveData<Long> = MutableLiveData()
    val pendingFlag: LiveData<Boolean> = MutableLiveData()
    /**
     * Filled by loadRoomMembers rather than returned, so observers of this field see every reload.
     */
    val roomMembers: LiveData<Result2<List<RoomMember?>?>?> = MutableLiveData()
    val roomMembersV2: LiveData<Result2<List<RoomMemberV2>>> = MutableLiveData()
    /**
     * Set true by a successful blockUser and false by a successful removeBlockUser; nothing else
     * writes it.
     */
    val blockedFlag: LiveData<Boolean> = MutableLiveData()
    /**
     * Only a successful removeBlockUser writes it, and always with true.
     */
    val blockableFlag: LiveData<Boolean> = MutableLiveData()
    /**
     * Although lazy, the init block reads it, so it is resolved during construction. The init
     * block must stay below this declaration, because Kotlin runs initializers in textual order
     * and the delegate would not exist yet if init came first.
     */
    private val memberController: RoomMemberApi<RoomTimerListener> by lazy {
        roomService.getBroadcastFlow()
    }
    /**
     * Resolved on the first call to isHostOnMic or isSelfManager, the only methods that use it.
     */
    private val seatController: RoomSeatApi<RoomMicListener> by lazy {
        roomService.getMicSeatManager()
    }

    /**
     * Returns before the request finishes; the LiveData gets a value only after the coroutine
     * resumes with the controller's result.
     */
    fun addRoomAdmin(roomId: Long, uid: Long): LiveData<Result2<Boolean>> {
        val res = MutableResultLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val result = memberController.addRoomAdmin(roomId, uid)
            postResult(res, result)
        }
        return res
    }

    fun addRoomHost(roomId: Long, uid: Long): LiveData<Result2<Boolean>> {
        val res = MutableResultLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val result = memberController.addRoomHost(roomId, uid)
            postResult(res, result)
        }
        return res
    }

    fun blockUser(roomId: Long, uid: Long): LiveData<Result2<Boolean>> {
        val res = MutableResultLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val result = memberController.addBlacklist(roomId, uid)
            postResult(res, result)
            // Only a success flips blockedFlag; a failure reaches the caller only through the
            // returned LiveData.
            if (result is Result2.Success) {
                postResult(blockedFlag, true)
            }
        }
        return res
    }

    /**
     * A synchronous read with no coroutine, so the caller gets whatever the controller holds right
     * now, including null.
     */
    fun getOwnerIdOrNull(): Long? {
        return memberController.getOwnerId()
    }

    fun getMemberTotal(): Long {
        return memberController.getMemberTotal()
    }

    /**
     * Returns the same object as onlineMemberCount, so every onOnlineCountChanged callback reaches
     * observers of this LiveData.
     */
    fun getOnlineMemberCountFlow(): LiveData<Long> {
        return onlineMemberCount
    }

    /**
     * Kick-outs and online counts feed different LiveData: a kick-out updates kickReason, and each
     * count updates onlineMemberCount.
     */
    override fun onKickOut(reason: Long) {
        postResult(kickReason, reason)
    }

    fun getRoomMemberColumns(): LiveData<Result2<ApiResponse<RoomMemberColumnsResult?>>> {
        val res = MutableResultLiveData<Result2<ApiResponse<RoomMemberColumnsResult?>>>()
        viewModelScope.launch {
            val result = memberController.getRoomMemberColumns()
            postResult(res, result)
        }
        return res
    }

    fun getRoomMemberInfo(uid: Long): LiveData<Result2<RoomMember>> {
        val res = MutableResultLiveData<Result2<RoomMember>>()
        viewModelScope.launch {
            val result = memberController.getRoomMember(uid)
            postResult(res, result)
        }
        return res
    }

    /**
     * Unlike the other loaders it returns nothing; its result lands in roomMembers.
     */
    fun loadRoomMembers() {
        viewModelScope.launch {
            val result = memberController.getOnlineMembers()
            postResult(roomMembers, result)
        }
    }

    fun getRoomMembersInfo(uidSet: Set<Long>): LiveData<Result2<Map<Long, RoomMember>>> {
        val res = MutableResultLiveData<Result2<Map<Long, RoomMember>>>()
        viewModelScope.launch {
            val result = memberController.getRoomMemberMap(uidSet)
            postResult(res, result)
        }
        return res
    }

    override fun onOnlineCountChanged(onlineCount: Long) {
        postResult(onlineMemberCount, onlineCount)
    }

    fun getMemberRole(uid: Long): MemberRoomRole? {
        return memberController.getMemberRole(uid)
    }

    /**
     * Compares against getMemberRole, so a null role yields false.
     */
    fun isAdmin(uid: Long): Boolean {
        return getMemberRole(uid) == MemberRoomRole.ADMIN
    }

    /**
     * True exactly when the controller reports uid as host; no role lookup is made, so the answer
     * does not depend on isAdmin or isOwner.
     */
    fun isMember(uid: Long): Boolean {
        return memberController.isHost(uid)
    }

    fun isHostOnMic(uid: Long): Boolean {
        // Checks the current user, not the given uid.
        return isSelfMember() &&
            seatController.getMicIndexOf(ProfileModule.getCachedUid()) == MicIndex.HOST
    }

    fun isOwner(uid: Long): Boolean {
        return getMemberRole(uid) == MemberRoomRole.OWNER
    }

    /**
     * The ordering of roles is decided entirely by the controller's isHigherRole.
     */
    fun canManageRole(myRole: MemberRoomRole, otherRole: MemberRoomRole): Boolean {
        return memberController.isHigherRole(myRole, otherRole)
    }

    /**
     * The returned LiveData carries the kicked uid on success and -1 otherwise, so kicking uid 42
     * yields either 42 or -1. The full Result2 goes to opResult instead. A real uid of -1 could
     * not be told apart from a failure.
     */
    fun kickOutRoom(uid: Long): LiveData<Long> {
        val selectResult = MutableResultLiveData<Long>()
        viewModelScope.launch {
            val result = memberController.kickUser(uid)
            postResult(opResult, result)
            if (result is Result2.Success) {
                postResult(selectResult, uid)
            } else {
                postResult(selectResult, -1L)
            }
        }
        return selectResult
    }

    fun removeBlockUser(roomId: Long, uid: Long): LiveData<Result2<Boolean>> {
        val res = MutableResultLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val result = memberController.removeBlacklist(roomId, uid)
            postResult(res, result)
            // On success the caller's LiveData is posted first, then blockedFlag false, then
            // blockableFlag true.
            if (result is Result2.Success) {
                postResult(blockedFlag, false)
                postResult(blockableFlag, true)
            }
        }
        return res
    }

    fun removeKickOut(roomId: Long, uid: Long): LiveData<Result2<Boolean>> {
        val res = MutableResultLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val result = memberController.removeKickUser(roomId, uid)
            postResult(res, result)
        }
        return res
    }

    fun removeRoomAdmin(roomId: Long, uid: Long): LiveData<Result2<Boolean>> {
        val res = MutableResultLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val result = memberController.removeRoomAdmin(roomId, uid)
            postResult(res, result)
        }
        return res
    }

    override fun onCleared() {
        super.onCleared()
        memberController.removeListener(this)
    }

    fun removeRoomHost(roomId: Long, uid: Long): LiveData<Result2<Boolean>> {
        val res = MutableResultLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val result = memberController.removeRoomHost(roomId, uid)
            postResult(res, result)
        }
        return res
    }

    init {
        memberController.addListener(this)
    }

    fun isSelfOwner(): Boolean {
        return isOwner(ProfileModule.getCachedUid())
    }

    fun isSelfAdmin(): Boolean {
        return isAdmin(ProfileModule.getCachedUid())
    }

    fun isSelfMember(): Boolean {
        return isMember(ProfileModule.getCachedUid())
    }

    /**
     * Owner and admin pass regardless of seat, while a user the controller reports as host passes
     * only when seated at MicIndex.HOST. For example, a host sitting on any other seat gets false
     * unless they are also owner or admin.
     */
    fun isSelfManager(): Boolean {
        return isSelfOwner() || isSelfAdmin() ||
            (isSelfMember() && seatController.getMicIndexOf(ProfileModule.getCachedUid()) == MicIndex.HOST)
    }

    /**
     * Posts only to the LiveData it returns, so observers of roomMembersV2 see nothing from this
     * call.
     */
    fun loadRoomMembersV2(): LiveData<Result2<List<RoomMemberV2>>> {
        val res = MutableResultLiveData<Result2<List<RoomMemberV2>>>()
        viewModelScope.launch {
            val result = memberController.getRoomMembersV2()
            postResult(res, result)
        }
        return res
    }
}
