/*
 * Shows a user's level page: the avatar, current and next level, experience still needed, a
 * progress bar with a marker, and a fixed list of ways to gain experience. The user comes from the
 * "user_info" intent extra, or else from the current profile. Its uid is passed to
 * levelViewModel.getUserLevelInfo, whose result arrives through the userLevelInfo LiveData and is
 * drawn by bindLevelInfo. A separate upgradeNotify stream opens the upgrade dialog through the
 * router.
 */
package com.calviren.misu.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.R
import com.calviren.misu.level.viewmodel.LevelViewModel
import com.calviren.misu.profile.data.UserInfo
import app.network.model.ApiResponse
import app.resource.ResourceUtils
import app.result.Result2
import app.route.Router
import level.vip.data.UserLevelInfo
import app.ui.level.HowToUpgradeBinding
import app.ui.level.LevelDetailBinding
import app.level.viewmodel.LevelViewModelFactory
import profile.module.ProfileModule
import app.frame.ui.helper.ActivityInitHelper

class LevelDetailActivity : BaseActivity() {

    /**
     * Inflated on first access and then reused, so setContentView and every later view lookup
     * share one view tree.
     */
    val binding: LevelDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        LevelDetailBinding.inflate(layoutInflater)
    }

    val levelViewModel: LevelViewModel by viewModels<LevelViewModel> {
        LevelViewModelFactory()
    }

    private var userInfo: UserInfo? = null

    override fun initViewModel() {
        ActivityInitHelper.setup(this)
        setContentView(binding.root)
        // Keeps a user read from the intent and falls back to the current profile user only when
        // none was given. If both are null, no avatar is set and no level data is requested, but
        // the reward rows are still added.
        if (userInfo == null) {
            userInfo = ProfileModule.getCurrentUser()
        }
        userInfo?.let {
            binding.avatarView.setImageUrl(it.url)
            levelViewModel.getUserLevelInfo(it.uid)
        }
        addRewardItems()
    }

    override fun initObserver() {
        levelViewModel.userLevelInfo.observe(this) {
            handleLevelState(it)
        }
        // Each emitted notification is handed to the dialog as its "upgrade_notify" argument; when
        // the router returns null, nothing is shown.
        levelViewModel.upgradeNotify.observe(this) {
            (Router.newTarget("/levelUpgradeDialog") as LevelUpgradeDialog?)?.apply {
                arguments = Bundle().apply { putParcelable("upgrade_notify", it) }
                showDialog(supportFragmentManager)
            }
        }
    }


    override fun onPreCreate() {
        super.onPreCreate()
        // Null when the caller passed no extra; initViewModel then substitutes the current user.
        userInfo = intent.getParcelableExtra("user_info")
    }

    /**
     * Builds four rows into howToUpgrade, each inflated with attachToRoot false and then added
     * explicitly. Rows are appended, so a second call would duplicate them. The first three show
     * the exp icon with a number: 1 for spending coins, and 20 per day each for entering and for
     * sharing a room. The last row hides the icon and shows text without a number.
     */
    fun addRewardItems() {
        val costItemView =
            HowToUpgradeBinding.inflate(LayoutInflater.from(this), binding.howToUpgrade, false)
        costItemView.upgradeTitleText.text = ResourceUtils.getString(R.string.level_cost_coin)
        costItemView.expIcon.visibility = View.VISIBLE
        costItemView.iconImage.setImageResource(R.drawable.level_spend_ic)
        costItemView.expDetailText.text = ResourceUtils.getString(R.string.level_exp_coin, 1)
        binding.howToUpgrade.addView(costItemView.root)

        val enterRoomItemView =
            HowToUpgradeBinding.inflate(LayoutInflater.from(this), binding.howToUpgrade, false)
        enterRoomItemView.upgradeTitleText.text = ResourceUtils.getString(R.string.level_enter_room)
        enterRoomItemView.expIcon.visibility = View.VISIBLE
        enterRoomItemView.iconImage.setImageResource(R.drawable.level_enter_room_ic)
        val enterRoomExp = 20
        enterRoomItemView.expDetailText.text = ResourceUtils.getString(R.string.level_exp_day, enterRoomExp)
        binding.howToUpgrade.addView(enterRoomItemView.root)

        val shareItemView =
            HowToUpgradeBinding.inflate(LayoutInflater.from(this), binding.howToUpgrade, false)
        shareItemView.upgradeTitleText.text = ResourceUtils.getString(R.string.level_share_room)
        shareItemView.expIcon.visibility = View.VISIBLE
        shareItemView.iconImage.setImageResource(R.drawable.level_share_ic)
        val shareExp = 20
        shareItemView.expDetailText.text = ResourceUtils.getString(R.string.level_exp_day, shareExp)
        binding.howToUpgrade.addView(shareItemView.root)

        val joinActivityItemView =
            HowToUpgradeBinding.inflate(LayoutInflater.from(this), binding.howToUpgrade, false)
        joinActivityItemView.upgradeTitleText.text = ResourceUtils.getString(R.string.level_join_activitys)
        joinActivityItemView.expIcon.visibility = View.GONE
        joinActivityItemView.iconImage.setImageResource(R.drawable.level_activity_ic)
        joinActivityItemView.expDetailText.text = ResourceUtils.getString(R.string.level_speed_up_upgrade)
        binding.howToUpgrade.addView(joinActivityItemView.root)
    }

    /**
     * Only Success is acted on, so loading or error states leave the previous values on screen.
     * The data is cast unchecked to ApiResponse<UserLevelInfo>, and a null inner payload is
     * ignored by bindLevelInfo.
     */
    private fun handleLevelState(resultState: Result2<*>?) {
        if (resultState is Result2.Success) {
            bindLevelInfo((resultState.data as ApiResponse<UserLevelInfo>).data)
        }
    }

    fun bindLevelInfo(levelInfo: UserLevelInfo?) {
        levelInfo ?: return
        binding.curExpText.text = "${levelInfo.exp}"
        binding.curLevelText.text = ResourceUtils.getString(R.string.level_level_num, levelInfo.level)
        binding.nextLevelText.text = ResourceUtils.getString(R.string.level_level_num, levelInfo.nextLevel)
        // Experience left to reach the next level; for example, exp 150 and nextLevelExp 300 give
        // 150.
        val levelExp = levelInfo.nextLevelExp - levelInfo.exp
        binding.levelDescText.text = ResourceUtils.getString(R.string.level_upgrade_desc, levelExp)
        binding.levelView.bindLevel(levelInfo.level)
        // Fraction of the current level's span already earned: with curLevelExp 100, nextLevelExp
        // 300 and exp 150 it is 50 / 200 = 0.25, which sets the bar to 25.
        val progress = (levelInfo.exp - levelInfo.curLevelExp).toFloat() / (levelInfo.nextLevelExp - levelInfo.curLevelExp)
        binding.progressBar.setProgress((100 * progress).toInt())
        // Posted so the widths in updateProgressMarker are read after the views have been laid
        // out; read immediately, they can still be zero.
        binding.curLevelText.post {
            updateProgressMarker(progress)
        }
    }

    // Centres the current-exp marker over the reached point of the progress bar.
    private fun updateProgressMarker(progress: Float) {
        val width = binding.progressBar.width
        val contentWidth = binding.curExpLayout.width
        val layoutParams = binding.curExpLayout.layoutParams as ConstraintLayout.LayoutParams
        // With a 400 px bar at progress 0.25 and an 80 px marker, the margin is 100 - 40 = 60,
        // which puts the marker's centre at the reached point.
        val marginStart = (progress * width - contentWidth.toFloat() / 2).toInt()
        layoutParams.marginStart = marginStart
        binding.curExpLayout.layoutParams = layoutParams
    }
}
