/*
 * Backs the follow feature's screens by turning FollowApi calls into LiveData results. Each load
 * method launches a coroutine in viewModelScope, unwraps the ApiResponse envelope and posts a
 * Result2 to one of the shared streams exposed through FollowDataSource. Follow-state changes go
 * to unfollowChanges as (uid, followed) pairs and blacklist changes go to followChanges as (uid,
 * blacklisted) pairs, so any screen observing those streams sees updates made by any method here.
 * One-off actions such as following, unfollowing and blacklisting also return their own LiveData
 * that carries only that call's outcome. Follow requests pick their scene from the current room
 * before sending and report a statistics event afterwards.
 */
package com.calviren.misu.follow.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.follow.data.FollowCountInfo
import app.follow.data.mapBeBlackError
import app.follow.data.FollowUserRequest
import app.follow.data.UserBlacklistInfo
import app.follow.data.UserFanInfo
import app.follow.data.UserFollowingInfo
import app.follow.factory.FollowDataSource
import app.follow.api.FollowApi
import profile.module.ProfileModule
import app.room.RoomModule
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network.model.ApiResponse
import app.resource.ResourceUtils
import app.result.Result2
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.network.data.NetworkResDataNullError
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.follow.R
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.follow.data.FollowOpType
import com.calviren.misu.follow.stat.FollowStatEvent
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch

/**
 *  关注模块的vm
 */
class FollowViewModel : BaseViewModel(), FollowDataSource {
    /**
     * Private backing stores are typed as LiveData but created as MutableLiveData. Each one is
     * written only through postResult on the public getter mapped to it further down.
     */
    private val followStateLiveData: LiveData<Result2<Pair<Long, Boolean>>> = MutableLiveData()
    private val userInfoLiveData: LiveData<Result2<Pair<Long, FollowCountInfo>>> = MutableLiveData()
    private val followListLiveData: LiveData<Result2<List<UserFollowingInfo>>> = MutableLiveData()
    private val fansListLiveData: LiveData<Result2<List<UserFanInfo>>> = MutableLiveData()
    private val showNewFansLiveData: LiveData<Result2<Boolean>> = MutableLiveData()
    private val followUsersResultLiveData: LiveData<Result2<List<Boolean>>> = MutableLiveData()
    /**
     * Exposed as followChanges and holds (uid, blacklisted) pairs, not follow state.
     */
    private val blackListStateLiveData: LiveData<Result2<Pair<Long, Boolean>>> = MutableLiveData()
    private val blackListLiveData: LiveData<Result2<List<UserBlacklistInfo>>> = MutableLiveData()

    /**
     * Created from App.instance.networkService on first access, which happens inside whichever
     * coroutine makes the first request.
     */
    private val followHttpService: FollowApi by lazy {
        App.instance.networkService.create(FollowApi::class.java)
    }

    /**
     * Backed by followStateLiveData and fed (uid, followed) pairs by loadRelationship, followUser
     * and unfollowFrom.
     */
    override val unfollowChanges: LiveData<Result2<Pair<Long, Boolean>>>
        get() = followStateLiveData

    override fun loadRelationship(uid: Long) {
        viewModelScope.launch {
            val result = followHttpService.getRelationship(uid)
            if (result is Result2.Success) {
                val followInfo = result.data.data
                // A null data payload counts as "not followed" rather than an error, unlike the
                // list loaders. For example, a success with no body for uid 42 posts (42, false).
                if (followInfo != null && followInfo.followed) {
                    unfollowChanges.postResult(Result2.Success(Pair(uid, true)))
                } else {
                    unfollowChanges.postResult(Result2.Success(Pair(uid, false)))
                }
            } else if (result is Result2.Failure) {
                // The failure is forwarded as-is, so observers get the network error without the
                // uid it belongs to.
                unfollowChanges.postResult(result)
            }
        }
    }

    override val followings: LiveData<Result2<List<UserFollowingInfo>>>
        get() = followListLiveData

    /**
     * The nullable uid is passed straight to getFans, and the result lands on fans rather than on
     * a dedicated followers stream.
     */
    override fun loadFollowers(uid: Long?) {
        viewModelScope.launch {
            val result = followHttpService.getFans(uid)
            if (result is Result2.Success) {
                val list = result.data.data
                // A missing list becomes NetworkResDataNullError instead of an empty list, so
                // observers can tell "no data returned" from "zero fans".
                if (list == null) {
                    fans.postResult(Result2.Failure(NetworkResDataNullError()))
                } else {
                    fans.postResult(Result2.Success(list))
                }
            } else if (result is Result2.Failure) {
                fans.postResult(result)
            }
        }
    }

    /**
     * Same flow as loadFollowers, but it calls getFollowings and posts to followings.
     */
    override fun loadFollowings(uid: Long?) {
        viewModelScope.launch {
            val result = followHttpService.getFollowings(uid)
            if (result is Result2.Success) {
                val list = result.data.data
                if (list == null) {
                    followings.postResult(Result2.Failure(NetworkResDataNullError()))
                } else {
                    followings.postResult(Result2.Success(list))
                }
            } else if (result is Result2.Failure) {
                followings.postResult(result)
            }
        }
    }

    /**
     * Takes no uid and only refreshes the blacklist stream.
     */
    override fun reload() {
        viewModelScope.launch {
            val result = followHttpService.getBlacklists()
            if (result is Result2.Success) {
                val list = result.data.data
                if (list == null) {
                    blacklists.postResult(Result2.Failure(NetworkResDataNullError()))
                } else {
                    blacklists.postResult(Result2.Success(list))
                }
            } else if (result is Result2.Failure) {
                blacklists.postResult(result)
            }
        }
    }

    override val blacklists: LiveData<Result2<List<UserBlacklistInfo>>>
        get() = blackListLiveData

    val followUsersResultListLiveData: LiveData<Result2<List<Boolean>>>
        get() = followUsersResultLiveData

    /**
     * Returns a fresh LiveData before the request finishes. On success it first broadcasts (uid,
     * false) on followChanges so every blacklist-state observer updates, then answers this call's
     * own LiveData.
     */
    override fun removeBlacklist(uid: Long): LiveData<Result2<Any>> {
        val rs = MutableResultLiveData<Result2<Any>>()

        viewModelScope.launch {
            val response = followHttpService.removeBlacklist(uid)
            if (response is Result2.Success) {
                followChanges.postResult(Result2.Success(Pair(uid, false)))
                rs.postResult(response)
            } else if (response is Result2.Failure) {
                rs.postResult(response)
            }
        }

        return rs
    }

    /**
     * Mirror of removeBlacklist that broadcasts (uid, true) on followChanges on success.
     */
    override fun addBlacklist(uid: Long): LiveData<Result2<Any>> {
        val rs = MutableResultLiveData<Result2<Any>>()

        viewModelScope.launch {
            val response = followHttpService.addBlacklist(uid)
            if (response is Result2.Success) {
                followChanges.postResult(Result2.Success(Pair(uid, true)))
                rs.postResult(response)
            } else if (response is Result2.Failure) {
                rs.postResult(response)
            }
        }
        return rs
    }

    /**
     * Despite its name, this stream carries blacklist state, fed by addBlacklist, removeBlacklist
     * and loadBlacklistState.
     */
    override val followChanges: LiveData<Result2<Pair<Long, Boolean>>>
        get() = blackListStateLiveData

    override val fans: LiveData<Result2<List<UserFanInfo>>>
        get() = fansListLiveData

    override fun followUser(
        uid: Long,
        opFrom: FollowOpFrom,
        fromScene: FromScene
    ): LiveData<Result2<Any>> {
        // Per-call result holder. Only success and non-506 failures ever reach it.
        val rs = MutableResultLiveData<Result2<Any>>()
        viewModelScope.launch {
            val result = followUserInner(uid, opFrom, fromScene)
            if (result is Result2.Success) {
                unfollowChanges.postResult(Result2.Success(Pair(uid, true)))
                rs.postResult(result)
            } else if (result is Result2.Failure) {
                // For server code 506, rs never receives a value, so an observer of the returned
                // LiveData hears nothing for that call. Every other failure code is passed through
                // mapBeBlackError first.
                if (result.error.serverCode != 506) {
                    val error = mapBeBlackError(result.error)
                    rs.postResult(Result2.Failure(error))
                }

                // 这是客户端尝试关注对方时候的错误提示
                if (result.error.serverCode == 580) {
                    // Code 580 also passed the 506 check above, so rs already holds the mapped
                    // error before the dialog is built. If the top activity is null or not an
                    // AppCompatActivity, the coroutine returns and no dialog is shown.
                    val topA: FragmentActivity = AppUtil.getTopActivity() as? AppCompatActivity ?: return@launch

                    // The dialog has a confirm button only: disableCancelBtn is set, onCancel does
                    // nothing, and confirm just dismisses it.
                    val dialog: BaseDialogFragment = CommonDialog.CommonDialogBuilder()
                        .setContentText(ResourceUtils.getString(R.string.follow_limit))
                        .setConfirmText(ResourceUtils.getString(com.calviren.misu.R.string.commonui_confirm))
                        .setCommonDialogListener(object : CommonDialog.CommonDialogListener {
                            override fun onConfirm(dialog: CommonDialog) {
                                dialog.dismiss()
                            }

                            override fun onCancel() {
                            }
                        })
                        .disableCancelBtn()
                        .build()

                    // The dialog is attached to whatever activity is on top when the response
                    // arrives, which may differ from the activity that started the follow.
                    dialog.show(topA.supportFragmentManager)
                }
            }
        }

        return rs
    }

    /**
     * Posts the boolean from isBlacklisted as (uid, blacklisted) on followChanges, and posts
     * failures unchanged.
     */
    override fun loadBlacklistState(uid: Long) {
        viewModelScope.launch {
            val result = followHttpService.isBlacklisted(uid)
            if (result is Result2.Success) {
                followChanges.postResult(
                    Result2.Success(
                        Pair(
                            uid,
                            result.data.data!!
                        )
                    )
                )
            } else if (result is Result2.Failure) {
                followChanges.postResult(result)
            }
        }
    }

    override val followCountState: LiveData<Result2<Pair<Long, FollowCountInfo>>>
        get() = userInfoLiveData

    /**
     * Failure is re-wrapped as a new Failure carrying the same error, so the posted type matches
     * followCountState.
     */
    override fun loadUserState(uid: Long) {
        viewModelScope.launch {
            val result = followHttpService.getFollowInfo(uid)
            if (result is Result2.Success) {
                val followCountInfo = result.data.data
                if (followCountInfo == null) {
                    followCountState.postResult(Result2.Failure(NetworkResDataNullError()))
                } else {
                    followCountState.postResult(Result2.Success(Pair(uid, followCountInfo)))
                }
            } else if (result is Result2.Failure) {
                followCountState.postResult(Result2.Failure(result.error))
            }
        }
    }

    /**
     * Returns the raw envelope to a suspending caller without touching followCountState.
     */
    override suspend fun fetchFollowCount(uid: Long): Result2<ApiResponse<FollowCountInfo>> {
        return followHttpService.getFollowInfo(uid)
    }

    /**
     * Calls getFollowInfo with no uid and keys the result with ProfileModule.cachedUid as read
     * when the response arrives. It shares followCountState with loadUserState, so observers must
     * check the pair's first value.
     */
    override fun refresh() {
        viewModelScope.launch {
            val result = followHttpService.getFollowInfo()
            if (result is Result2.Success) {
                val followCountInfo = result.data.data
                if (followCountInfo == null) {
                    followCountState.postResult(Result2.Failure(NetworkResDataNullError()))
                } else {
                    followCountState.postResult(Result2.Success(Pair(ProfileModule.cachedUid, followCountInfo)))
                }
            } else if (result is Result2.Failure) {
                followCountState.postResult(Result2.Failure(result.error))
            }
        }
    }

    /**
     * Passes the whole Result2, envelope included, to a LiveData made for this call only.
     */
    fun findRoomId(targetUid: Long): LiveData<Result2<ApiResponse<Long>>> {
        val rs = MutableResultLiveData<Result2<ApiResponse<Long>>>()
        viewModelScope.launch {
            val result: Result2<ApiResponse<Long>> = followHttpService.findRoomId(targetUid)
            rs.postResult(result)
        }
        return rs
    }

    /**
     * Suspends until the follow request completes and posts to no LiveData. Both followUser and
     * followUsers build on it.
     */
    suspend fun followUserInner(
        uid: Long,
        opFrom: FollowOpFrom,
        fromScene: FromScene
    ): Result2<ApiResponse<Any>> {

        // 优先判断下是否已经在房间内部
        val roomId = RoomModule.getRoomId()
        // Being in a room overrides the caller's scene. A roomId of 123 gives IN_ROOM whatever
        // fromScene was, while null or 0 keeps fromScene.
        val sence = if (roomId != null && roomId != 0L) {
            FromScene.IN_ROOM
        } else {
            fromScene
        }

        val response =
            followHttpService.follow(FollowUserRequest(FollowOpType.FOLLOW.op, uid, sence.scene))
        // The statistics event is built and reported for both success and failure before the
        // response is returned.
        FollowStatEvent(FollowStatEvent.Action.FOLLOW).apply {
            /* 关注人的uid */
            opUidEvent.set(uid)
            /* 关注来源 */
            sourceEvent.set(opFrom.from)
            /* 是否成功*/
            response to if (response is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
            /* 错误码 */
            if (response is Result2.Failure) {
                // The error field is set only for failures, so a success event carries no error
                // code.
                errorEvent.set(response.error.statError)
            }
        }.report()
        return response
    }

    /**
     * The scene is chosen synchronously at call time, before the coroutine starts. With no room it
     * is always INITIATIVE_FOLLOW, since callers cannot pass one.
     */
    override fun unfollowFrom(uid: Long, opFrom: FollowOpFrom): LiveData<Result2<Any>> {
        val rs = MutableResultLiveData<Result2<Any>>()

        // 默认发主动关注
        var sence = FromScene.INITIATIVE_FOLLOW

        // 优先判断下是否已经在房间内部
        val roomId = RoomModule.getRoomId()
        if (roomId != null && roomId != 0L) {
            sence = FromScene.IN_ROOM
        }

        viewModelScope.launch {
            val response = followHttpService.follow(
                FollowUserRequest(
                    FollowOpType.UN_FOLLOW.op,
                    uid,
                    sence.scene
                )
            )
            val isSuccess = response is Result2.Success
            if (isSuccess) {
                unfollowChanges.postResult(Result2.Success(Pair(uid, false)))
                rs.postResult(response)
            } else if (response is Result2.Failure) {
                // As in followUser, code 506 leaves rs without a value, but other failures are
                // posted unmapped here.
                if (response.error.serverCode != 506) {
                    rs.postResult(response)
                }
            }

            // Reported after the LiveData posts, for success and failure alike.
            FollowStatEvent(FollowStatEvent.Action.UN_FOLLOW).apply {
                /* 关注人的uid */
                opUidEvent.set(uid)
                /* 关注来源 */
                sourceEvent.set(opFrom.from)
                /* 是否成功*/
                response to if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
                /* 错误码 */
                if (response is Result2.Failure) {
                    errorEvent.set(response.error.statError)
                }
            }.report()
        }

        return rs
    }

    /**
     * Follows each uid one after another, since each request finishes before the next starts.
     * Results come back as booleans in the Set's iteration order, and failures become false rather
     * than a Failure. For {1, 2, 3} with 2 failing, [true, false, true] is posted once; an empty
     * set posts an empty list. Nothing is posted to unfollowChanges for these follows.
     */
    fun followUsers(uidSet: Set<Long>, opFrom: FollowOpFrom, fromScene: FromScene) {
        viewModelScope.launch {
            val results = uidSet.asFlow().map {
                when (followUserInner(it, opFrom, fromScene)) {
                    is Result2.Success -> true
                    is Result2.Failure -> false
                }
            }.toCollection(ArrayList())

            followUsersResultListLiveData.postResult(Result2.Success(results))
        }
    }

    /**
     * 查询是否展示新粉丝
     *
     * 结果发到 showNewFansState：true 展示，false 不展示
     */
    fun getShowNewFans() {
        viewModelScope.launch {
            val result = followHttpService.showNewFans()
            if (result is Result2.Success) {
                val showNewFans = result.data.data!!
                showNewFansState.postResult(Result2.Success(showNewFans))
            } else if (result is Result2.Failure) {
                // Failures are forwarded unchanged to the same stream.
                showNewFansState.postResult(result)
            }
        }
    }

    /**
     * Backed by showNewFansLiveData.
     */
    val showNewFansState: LiveData<Result2<Boolean>>
        get() = showNewFansLiveData
}
