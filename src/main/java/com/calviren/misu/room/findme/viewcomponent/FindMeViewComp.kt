/*
 * Shows a horizontal strip of find-me tags from FindMeViewModel and opens a routed dialog when the
 * strip is tapped. onCreate attaches the observers before wiring the list and click handler. Tags
 * are requested again on every onResume and on every status emission from the profile view model,
 * and the view model ignores repeats within two seconds. A successful result shows the strip and
 * fills it, and any other result hides it.
 */
package com.calviren.misu.room.findme.viewcomponent

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter

import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.ViewComponent
import androidx.lifecycle.ViewModelLazy
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.findme.adapter.FindMeFloatItemViewBinder
import com.calviren.misu.room.findme.viewmodel.FindMeViewModel

import app.profile.viewmodel.ProfileEditViewModel
import app.profile.viewmodel.ProfileViewModelFactory
import app.room.binding.RoomFindMeBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.room.findme.data.FindMeTag
import app.room.stat.PartyFindmeClickEvent
import app.room.stat.PartyFindmeShowEvent
import app.result.Result2
import app.route.Router
import app.ui.util.setOnThrottledClickDelayed

class FindMeViewComp(
    private val lifecycleOwner: LifecycleOwner,
    private val binding: RoomFindMeBinding
) : ViewComponent(lifecycleOwner){

    private val findMeViewModel by ViewModelLazy(
        FindMeViewModel::class,
        { (getFragment() ?: activity!!).viewModelStore }
    ) {
        RoomViewModelFactory()
    }

    private val mainViewModel by ViewModelLazy(
        ProfileEditViewModel::class,
        { activity!!.viewModelStore }
    ) {
        ProfileViewModelFactory()
    }

    private val listAdapter by lazy {
        MultiTypeAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        observeData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        findMeViewModel.findMeTag()
    }

    private fun initView(){
        // 注册标签项的渲染器
        listAdapter.register(FindMeTag::class.java, FindMeFloatItemViewBinder(activity))

        // 绑定adapter
        binding.userList.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }

        binding.layout.setOnThrottledClickDelayed {
            // If the router returns null, no dialog is shown, but the click event below is still
            // reported.
            var findMeFragment :BaseDialogFragment ?=Router.instance.newTarget("/room/find/me") as BaseDialogFragment?
            findMeFragment ?.show(getFragmentManager())
            PartyFindmeClickEvent(CommonEventValue.Action.BTN_CLICK).report()
        }
    }

    private fun observeData() {
        findMeViewModel.tagsLiveData.observe(lifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    binding.layout.visibility = View.VISIBLE
                    // The whole tag list is replaced on each success, so a full
                    // notifyDataSetChanged is used and not a ranged update.
                    listAdapter.items = result.data
                    listAdapter.notifyDataSetChanged()
                    PartyFindmeShowEvent(CommonEventValue.Action.SHOW).report()
                }
                else -> {
                    binding.layout.visibility = View.GONE
                }
            }
        }

        // Any status emission triggers a tag refetch, subject to the view model's two-second
        // throttle.
        mainViewModel.status.observe(this) {
            findMeViewModel.findMeTag()
        }
    }
}
