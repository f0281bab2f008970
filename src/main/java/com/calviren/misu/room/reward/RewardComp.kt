/*
 * Ties the reward effect view to the host lifecycle and feeds it effects from anchor data. Each
 * AnchorState the anchor view model publishes is wrapped in a HighPotentialRewardEffectFactory and
 * added to the view. Playback is paused on pause, played on resume, stopped on stop, and stopped
 * then played again on a new intent.
 */
package com.calviren.misu.room.reward

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.result.lazyNone
import app.anchor.AnchorModule
import app.anchor.model.AnchorState
import app.anchor.viewmodel.AnchorViewModelContract
import room.reward.HighPotentialRewardEffectFactory
import com.calviren.frame.effect.view.EffectView
import com.calviren.frame.mvvm.view.ViewComponent

/**
 * 奖励效果展示组件
 */
class RewardComp(
    lifecycleOwner: LifecycleOwner,
    private val rewardEffectView: EffectView
) : ViewComponent(lifecycleOwner) {

    private val owner = lifecycleOwner

    private val anchorViewModelLazy by lazyNone { AnchorModule.getAnchorViewModel(getViewModelStoreOwner()) }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 停止当前特效
        rewardEffectView.stop()
        rewardEffectView.play()
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeAnchorData()
        initEffects()
    }

    override fun onPause() {
        super.onPause()
        // 暂停当前特效
        rewardEffectView.pause()
    }

    override fun onResume() {
        super.onResume()
        rewardEffectView.play()
    }

    override fun onStop() {
    super.onStop()
    // 停止当前特效
        rewardEffectView.stop()
    }

    fun getAnchorViewModel(): AnchorViewModelContract? =  anchorViewModelLazy

    fun observeAnchorData() {
        // The observer is bound to this component's lifecycle owner. If the view model or its
        // anchor info is null, nothing is observed and no effects are ever added.
        getAnchorViewModel()?.getAnchorInfo()?.observe(getLifecycleOwner()) {
            showRewardEffect(it)
        }
    }

    private fun showRewardEffect(anchorState: AnchorState) {
        rewardEffectView.addEntity(HighPotentialRewardEffectFactory("", anchorState))
    }

    fun initEffects() {
    }

    fun initViews() {
    }
}
