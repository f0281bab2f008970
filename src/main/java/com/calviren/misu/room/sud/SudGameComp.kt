/*
 * Drives a room's mini-game view. initGame stores the game type, starts a login through
 * SudGameViewModel with the current room id and the user's mic status, and registers the
 * observers. A successful login starts the game SDK inside the room layout, offset by the top and
 * bottom blur bars. A failed login inflates a retry view that calls joinGame again. The
 * initialized flag is shared by joinGame, onLoginResult and onPairUpdated: it blocks a second
 * login while a game runs, and it is cleared when login fails or when the mic status turns idle
 * and the game is reset.
 */
package com.calviren.misu.room.sud

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.result.LazyUtils
import app.result.Result2
import app.log.Logger2
import app.room.model.isIdleStatus
import app.room.model.isNeverActive
import app.resource.ResourceUtils
import app.util.DisplayUtils
import app.room.binding.RoomActivityBinding
import chat.message.content.ChatMessage
import chat.message.content.EnterNotificationMessage
import app.room.factory.RoomViewModelFactory
import app.room.api2.RoomGameApi
import app.room.flow.listener.RoomStateListener
import app.wallet.WalletModuleProxy
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.activityViewModels
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.message.match.data.MatchGameResult
import com.calviren.misu.message.match.data.RobotUserInfo
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.sud.comp.data.RoomTeenPattieLevelData

class SudGameComp(
    lifecycleOwner: LifecycleOwner,
    val binding: RoomActivityBinding,
    val matchResult: MatchGameResult?,
    val sudFlag: Boolean
) : ViewComponent(lifecycleOwner) {

    /**
     * True once a successful login has started the SDK. joinGame returns early while it is set, so
     * a new login happens only after a failure or a reset.
     */
    private var initialized = false
    /**
     * Set by initGame after the first observeData call and never cleared in this class.
     */
    private var observing = false
    private val owner = lifecycleOwner

    private val sudGameViewModel by activityViewModels<SudGameViewModel> {
        RoomViewModelFactory()
    }

    /**
     * Resolved from roomService on first use. joinGame reads currentRoomId from it.
     */
    private val joinController: RoomGameApi<RoomStateListener> by lazy {
        roomService.stateFlow
    }

    private val attrViewModel by viewModels<RoomAttrViewModel> {
        RoomViewModelFactory()
    }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    /**
     * May be null, so every wallet access below uses safe calls, and a missing wallet skips
     * balance updates.
     */
    private val walletViewModel by LazyUtils.lazyNone { WalletModuleProxy.instance.getWalletViewModel(getViewModelStoreOwner()) }

    // ------------------------------
    // Private helper methods
    // ------------------------------

    private fun joinGame() {
        // Skips when a game is already running, no room id is known, or there is no activity. The
        // progress dialog is shown only when a login really starts, and onLoginResult dismisses
        // it.
        if (initialized || joinController.currentRoomId == null || activity == null) {
            return
        }
        (activity as BaseActivity).showProgressDialog()
        // The first item of the mic config pair is the user's mic status, read as a snapshot. A
        // null status makes the last argument false.
        val myMicStatus = attrViewModel.micConfig.value?.first
        sudGameViewModel.login(
            joinController.currentRoomId.toString(),
            isNeverActive(myMicStatus),
            myMicStatus == 2
        )
    }

    private fun observeData() {
        // sud login result
        sudGameViewModel.loginLive.observe(getLifecycleOwner()) { result ->
            onLoginResult(result)
        }

        // the robots that join
        sudGameViewModel.robotUsersLive.observe(getLifecycleOwner()) { result ->
            onRobotsUpdated(result)
        }

        // match count down
        sudGameViewModel.countDownLive.observe(this) { result ->
            onCountChanged(result)
        }

        // mic list
        attrViewModel.micConfig.observe(this) { result ->
            onPairUpdated(result)
        }

        // game level
        sudGameViewModel.levelLive.observe(this){ result ->
            onTeenLevelChanged(result)
        }

        // start load
        sudGameViewModel.startLive.observe(this){ loading ->
            onToggleLoading(loading)
        }

        // balance
        walletViewModel?.observeBalance()?.observe(this){ balanceEvent->
            onGameEvent(balanceEvent)
        }
        // Also pushes the balance available right now to the view model, apart from the observer
        // above.
        walletViewModel?.getBalance()?.let { balance->
            sudGameViewModel.setCoinBalance(balance)
        }
    }

    // ------------------------------
    // Observer handlers
    // ------------------------------

    private fun onLoginResult(result: Boolean){
        // Without an activity this returns before the dialog or views are touched, and initialized
        // stays unchanged.
        if (activity == null) return
        (activity as BaseActivity).dismissProgressDialog()
        if (result) {
            Logger2.debug("TAG", "bottomBlurHeight: ${binding.bottomBlur.measuredHeight}")
            Logger2.debug("TAG", "bottomBlurHeight: ${binding.bottomBlur.height}")
            Logger2.debug("TAG", "topBlurHeight: ${binding.topBlur.measuredHeight}")
            Logger2.debug("TAG", "topBlurHeight: ${binding.topBlur.height}")
            // The top offset adds the status bar height to the top blur bar, so the game area
            // starts below both. For example, a 120 px bar with a 60 px status bar gives 180 px.
            sudGameViewModel.initGameSdk(
                activity!!,
                binding.sudGameContainer,
                sudFlag,
                binding.topBlur.height + DisplayUtils.getStatusBarHeight(activity!!),
                binding.bottomBlur.height,
            )
            // Set only after initGameSdk is called, so later joinGame calls return early until
            // onPairUpdated resets the game.
            initialized = true
        } else {
            initialized = false

            // show the login failure view
            val loginFailView = LayoutInflater.from(getContext()).inflate(com.calviren.misu.room.R.layout.room_game_login_fail_layout, binding.gameContainer, false)
            binding.gameContainer.addView(loginFailView)
            val loadFailIv: ImageView = loginFailView.findViewById(com.calviren.misu.room.R.id.load_fail_iv)
            // Game types 11 and 12 show the teen icon, and every other type shows the ludo logo.
            if (sudGameViewModel.gameType == 11 || sudGameViewModel.gameType == 12) {
                loadFailIv.setImageResource(com.calviren.misu.R.drawable.icon_ic_room_teen)
            } else {
                loadFailIv.setImageResource(com.calviren.misu.room.R.drawable.img_ludo_logo)
            }
            val retryTv: View = loginFailView.findViewById(com.calviren.misu.room.R.id.retry_tv)
            retryTv.setOnClickListener {
                // The failure view is removed first, so a repeated failure does not stack a second
                // one. joinGame can proceed because initialized was cleared above.
                binding.gameContainer.removeView(loginFailView)
                joinGame()
            }
        }
    }

    private fun onRobotsUpdated(result: List<RobotUserInfo>) {
        // Sends one chat enter notification per robot, marked as a robot with 0 as the first
        // field. An empty list sends nothing.
        val iterator = result.listIterator()
        while (iterator.hasNext()) {
            val robotUser = iterator.next()
            chatMessageViewModel.sendChatMessage(ChatMessage.create(MessageType.ENTER_NOTIFICATION, EnterNotificationMessage(
                0,
                robotUser.name,
                robotUser.avatar,
                robotUser.uid,
                isRobot = true,
            )))
        }
    }

    private fun onCountChanged(result: Int){
        setCountBadge(result)
    }

    private fun onPairUpdated(result: Pair<*, *>){
        // Mic changes are ignored until a game is running. Once the user's mic status is idle, the
        // game is reset and initialized is cleared, so the next initGame can log in again.
        if (!initialized) return
        if (isIdleStatus(attrViewModel.micConfig.value?.first)) {
            sudGameViewModel.resetGame()
            initialized = false
        }
    }

    private fun onTeenLevelChanged(result: RoomTeenPattieLevelData?){
        // A null level leaves the entry-fee banner as it is. A level other than the three matched
        // below updates the text but keeps the current background.
        if(result == null) return
        binding.roomEnterFee.cardGameLevelText.text = ResourceUtils.getString(result.levelName)
        binding.roomEnterFee.coinCountText.text = result.levelCoin.toString()
        when(result){
            RoomTeenPattieLevelData.ELEMENTARY->{
                binding.roomEnterFee.root.background = ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.enter_fee_mask_elementary)
            }
             RoomTeenPattieLevelData.INTERMEDIATE->{
                 binding.roomEnterFee.root.background = ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.enter_fee_mask_intermediate)
            }
             RoomTeenPattieLevelData.MASTER->{
                 binding.roomEnterFee.root.background = ResourceUtils.getDrawable(com.calviren.misu.room.R.drawable.enter_fee_mask_master)
            }
            else -> {}
        }
    }

    private fun onToggleLoading(loading: Boolean){
        // Does nothing while the activity is finishing. A null activity, or one that is not a
        // BaseActivity, also changes nothing.
        if(activity?.isFinishing == true) return
        if(activity is BaseActivity){
            if(loading){
                (activity as BaseActivity).showProgressDialog()
            }else{
                (activity as BaseActivity).dismissProgressDialog()
            }
        }
    }

    private fun onGameEvent(balanceEvent: Result2<*>){
        // Only successful events update the balance. The cast requires the data to be a Number,
        // which is then converted to Long.
        if (balanceEvent is Result2.Success<*>) {
            sudGameViewModel.setCoinBalance((balanceEvent.data as Number).toLong())
        }
    }

    // ------------------------------
    // Other private functions
    // ------------------------------

    private fun setCountBadge(count: Int) {
        // A zero or negative count hides the badge, resets its text and cancels the view model's
        // countdown. A positive count shows padded with spaces, so 5 appears as " 5 ".
        if (count <= 0) {
            binding.countDownTv.visibility = View.GONE
            binding.countDownTv.text = " 0 "
            sudGameViewModel.cancelCountDown()
        } else {
            binding.countDownTv.visibility = View.VISIBLE
            binding.countDownTv.text = " $count "

        }
    }

    fun initGame(gameType: Int) {
        // The type is set before joinGame, so it is in place when the login starts and when the
        // failure view picks its icon.
        sudGameViewModel.setGameType(gameType)
        joinGame()
        // observe data once: initGame runs again each time the room becomes a game room (after a reset too)
        if (!observing) observeData()
        observing = true
        // Without a match result, no robots or countdown are set.
        matchResult?.let { sudGameViewModel.setRobotUsers(it.robotUsers) }
        matchResult?.let { sudGameViewModel.setCountDownSecs(it.timeout) }
    }
}
