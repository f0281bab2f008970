/*
 * Shows the splash screen. On an IO coroutine it reads the stored splash config and keeps it only
 * inside its start and end window. A logged-in user whose config picture is already cached sees
 * that picture with a skip countdown; anyone else gets the default splash for two seconds. Both
 * paths end in gotoNext, which clears the stored config, starts a refresh and hands off to
 * MainActivity. The countdown job is shared state: startCountDown sets it once, gotoNext and
 * onDestroyView cancel it, and its completion callback checks it so the hand-off doesn't run
 * twice.
 */
package com.calviren.misu

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson

import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.config.SplashConfig
import com.calviren.misu.policy.PolicyDialogFragment
import app.debug.DebugSwitches
import app.log.Logger2
import app.navigation.Router
import com.calviren.frame.mvvm.view.viewBinding
import app.refresh.ImageLoader
import app.stats.event.ButtonClickEvent
import app.stats.event.SplashViewEvent
import app.time.TimeRange
import app.ui.binding2.SplashBinding
import app.util.DisplayUtils
import app.resource.ResourceUtils
import profile.module.ProfileModule

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashFragment : BaseFragment(R.layout.activity_splash) {

    private val binding: SplashBinding by viewBinding(SplashBinding::bind)

    /**
     * Seconds left on the skip label. It starts at 3, is replaced by the config's duration only
     * when that is positive, and drops by one on each countdown tick.
     */
    private var durationTime = 3
    var normalBg = DrawableBuilder() //默认的背景
        .rectangle()
        .cornerRadius(DisplayUtils.dp2px(20f))
        .solidColor(ResourceUtils.getColor(R.color.color_FCE54D))
        .build()
    var forceBg = DrawableBuilder() //强制展示时的背景
        .rectangle()
        .cornerRadius(DisplayUtils.dp2px(20f))
        .solidColor(ResourceUtils.getColor(R.color.color_e6141414))
        .strokeWidth(DisplayUtils.dp2px(1f))
        .strokeColor(ResourceUtils.getColor(R.color.color_33ffffff))
        .build()
    /**
     * Never reset to null once set, so startCountDown can start a countdown at most once per
     * fragment instance.
     */
    private var job: Job? = null
    override fun initViews() {
        super.initViews()
        checkAndShowSplash()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job?.cancel()
    }

    private fun checkAndShowSplash() {
        // Reading and parsing the stored config runs off the main thread. showCustomSplash
        // switches to the UI dispatcher itself for view work.
        CoroutineScope(Dispatcher.getIoDispatcher()).launch {

            val targetSplash: SplashConfig? = getReadySplashConfig()
            Logger2.d("SplashFragment", "showCustomSplash $targetSplash")
            showCustomSplash(targetSplash)
        }
    }


    private fun normalSplash() {
        // Default path: after a fixed 2000 ms wait it turns logging off and hands off on the UI
        // dispatcher.
        CoroutineScope(Dispatcher.getSingleBgDispatcher()).launch {
            delay(2000)
            withContext(Dispatcher.getUiDispatcher()) {
                DebugSwitches.setLogEnabled(false)
                gotoNext()
            }
        }
    }

    /**
     * 显示定制化闪屏
     */
    private suspend fun showCustomSplash(splash: SplashConfig?) {
        // Logged-out users never see a custom splash, even when a valid config is stored.
        if (splash == null || !AppPref.isLogin) {
            normalSplash()
            return
        }

        // Only a picture already in the image cache is shown. Otherwise a download of it is
        // requested and this launch uses the default splash.
        if (ImageLoader.exists(splash.pic)) {
            SplashViewEvent.logView(ProfileModule.getSelfUid(), splash.id) //闪屏展示埋点
            withContext(Dispatcher.getUiDispatcher()) {
                //控制显示
                AppUtil.getTopActivity()?.let {

                    // Pushes the skip label down by the status bar height. If the layout params
                    // are not ConstraintLayout params, runCatching swallows the cast failure.
                    val statusBarH = DisplayUtils.getStatusBarHeight(it)
                    runCatching {
                        if (isAdded && !isDetached) {
                            val lp = binding.durationTv.layoutParams as ConstraintLayout.LayoutParams
                            lp.setMargins(lp.leftMargin, lp.topMargin + statusBarH, lp.rightMargin, lp.bottomMargin)
                            binding.durationTv.layoutParams = lp
                        }
                    }
                }

                // The coroutine can resume after the view is gone, so every view access is guarded
                // by isAdded and !isDetached.
                if (isAdded && !isDetached) {
                    binding.splashIv.visibility = View.VISIBLE
                    binding.splashAnim.visibility = View.GONE
                    binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.white))
                    binding.splashIv.setImageUrl(splash.pic)
                    // Example: a duration of 5 shows "5s" and counts five ticks, while 0 or a
                    // negative value keeps the default 3.
                    if (splash.duration > 0) {
                        durationTime = splash.duration
                    }
                    if (splash.force) {
                        binding.durationTv.setTextColor(ResourceUtils.getColor(R.color.color_A0A0A0))
                        binding.durationTv.background = forceBg
                    } else {
                        binding.durationTv.setTextColor(ResourceUtils.getColor(R.color.color_553E3E))
                        binding.durationTv.background = normalBg
                    }
                    binding.durationTv.text =
                        ResourceUtils.getString(R.string.splash_skip, durationTime.toString() + "s")
                    startCountDown()

                    binding.durationTv.setOnClickListener {
                        // A forced splash cannot be skipped, so the label only shows the remaining
                        // time.
                        if (!splash.force) {
                            gotoNext()
                        }
                    }
                    binding.splashIv.setOnClickListener {
                        // With an empty action a picture click does nothing. Otherwise the
                        // hand-off runs first, then the URL opens and the click is logged.
                        if (splash.action.isEmpty()) return@setOnClickListener
                        gotoNext()
                        Router.openUrl(requireContext(), splash.action)
                        ButtonClickEvent.logClick(ProfileModule.getSelfUid(), splash.id)
                    }

                    // Stores the show time, taken from server time, under the splash id in the
                    // database.
                    updateCDCache(splash.id)
                }
            }
        } else {
            ConfigManager.getInstance().downloadSplashPic(splash)
            normalSplash()
        }
    }

    private fun updateCDCache(splashId: Long) {
        CoroutineScope(Dispatcher.getIoDispatcher()).launch {
            App.instance.database.getSplashRecordDao().save(TimeRange(splashId, App.instance.getServerTimeMillis()))
        }
    }

    /**
     * Emits total, total-1, …, 1, one value per second; with total 3 that is three ticks over
     * three seconds. The loop runs on IO, while the last flowOn puts onTick and onFinish on
     * Dispatchers.Main.
     */
    private fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = CoroutineScope(Dispatcher.getIoDispatcher())
    ): Job = flow {
        for (i in total downTo 1) {
            delay(1000)
            emit(i)
        }
    }
        .flowOn(Dispatchers.IO)
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)

    /**
     * Reached from the countdown, the skip label, the picture and the default path. Cancelling job
     * first stops any further ticks.
     */
    internal fun gotoNext() {
        job?.cancel()
        // Clearing the stored value means the next getReadySplashConfig finds no config unless a
        // new one has been stored.
        AppPref.readySplashConfig = ""
        // The pick waits on the picture cache and the database, which the main thread may not do.
        CoroutineScope(Dispatcher.getIoDispatcher()).launch { ConfigManager.getInstance().refreshSplashConfig() }
        // The refresh above starts even when the fragment is no longer added; only navigation is
        // skipped.
        if (!isAdded) {
            return
        }
        // Navigation happens only inside MainActivity, and not while it is finishing.
        if (requireActivity() is MainActivity) {
            val mainActivity: MainActivity = requireActivity() as MainActivity
            if (mainActivity.isFinishing) {
                return
            }
            DebugSwitches.setLogEnabled(false)
            // The first run asks for the policy consent first; its confirm goes on to the route.
            if (AppPref.isEnableETP) mainActivity.handleConfigRoute() else PolicyDialogFragment().show(mainActivity.supportFragmentManager)
        }
    }

    /**
     * Returns the stored config only inside its window, and a null bound is open. Example: start
     * 1000, end 2000 and server time 1500 give the config, while 2500 gives null. A parse failure
     * gives null.
     */
    private fun getReadySplashConfig(): SplashConfig? {
        return try {
            Gson().fromJson(AppPref.readySplashConfig, SplashConfig::class.java)?.let {
                Logger2.d("SplashFragment", "splash config $it")
                try {
                    /* 无开始时间满足条件，有开始时间时当前不早于开始时间满足条件 */
                    if (it.startTime == null || it.startTime!! <= App.getInstance().getServerTimeMillis()) {
                        if (it.endTime == null || it.endTime!! >= App.getInstance().getServerTimeMillis()) {
                            it
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // An exception during the window check still yields the config. This return
                    // leaves the whole function, so the end log is skipped.
                    return it
                }
            }.also {
                Logger2.d("SplashFragment", "splash config end $it")
            }
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Starts the countdown from the current durationTime, so it must run after the config's
     * duration is applied.
     */
    fun startCountDown() {
        if (job != null) {
            return
        }
        job = countDownCoroutines(
            durationTime,
            {
                // Example with 3: the first tick shows "2s", the second "1s", and the third
                // reaches 0 and hands off, which cancels the job.
                durationTime--
                if (durationTime == 0) {
                    gotoNext()
                } else {
                    binding.durationTv.text =
                        ResourceUtils.getString(R.string.splash_skip, durationTime.toString() + "s") //更新文字
                }
            },
            {
                // onCompletion also fires after cancellation; gotoNext has already run whenever
                // the job was cancelled, so it runs here only when the job was not.
                if (job?.isCancelled != true) {
                    gotoNext()
                }
            }
        )
    }
}
