/*
 * Wires the room rank entry: tapping the rank view routes to a rank dialog that carries the
 * current room id, and each uid the rank view model publishes opens a member info dialog for that
 * uid. The view model is built on first read, which happens in onCreate through observeRankData,
 * so the activity must already be attached by then.
 */
package com.calviren.misu.room.rank

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.result.lazyNone
import app.route.Router
import app.rank.RankDynamicModule
import app.rank.viewmodel.UidProvider
import app.room.binding.RoomActivityBinding
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.calviren.misu.room.sdk.service.roomService

class RankComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RoomActivityBinding
) : ViewComponent(lifecycleOwner) {

    private val owner = lifecycleOwner

    /**
     * The !! throws if activity is still null when this is first read.
     */
    private val rankViewModel by lazyNone { RankDynamicModule.obtainRankViewModel(activity!!) }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeRankData()
        initExtras()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }


    fun bindClickListeners(){
        binding.roomRank.root.setOnClickListener {
            showRankDialog(it)
        }
    }

    private fun showRankDialog(view: View) {
        // A null result from the router means the tap does nothing. When no room id is known, the
        // dialog still opens, just without extra_room_id.
        val dialog = Router.newTarget("rank/room") as BaseDialogFragment?
        dialog?.let {
            val bundle = Bundle()
            val roomUid = roomService.stateFlow.currentRoomId
            if (roomUid != null) {
                bundle.putLong("extra_room_id", roomUid)
            }
            it.arguments = bundle
            it.show(getFragmentManager())
        }
    }

    fun getRankListViewModel(): UidProvider? {
        return rankViewModel
    }

    fun observeRankData() {
        val rankViewModel = getRankListViewModel()
        // LiveData delivers only while this lifecycle owner is at least started and drops the
        // observer on destroy, so each uid received opens one member dialog.
        rankViewModel?.uidLiveData?.observe(getLifecycleOwner()) {
            showMemberInfo(it);
        }
    }

    fun initExtras() {
    }

    private fun showMemberInfo(uid: Long) {
        val fm = getFragmentManager()
        val bundle = Bundle()
        bundle.putLong("extra_uid", uid)
        // newInstance needs a public no-argument constructor, and the uid reaches the dialog only
        // through its arguments under extra_uid.
        val dynamicDialogFragment = RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
        dynamicDialogFragment.arguments = bundle
        dynamicDialogFragment.show(fm)
    }

}
