/*
 * Plays entrance effects and posts chat entry notices when users enter the current room.
 * Notifications come from the messages the message source already holds, read on create and on
 * each new intent, and from its observable stream. Each one goes through handleEnterRoomNotify,
 * which drops notices for other rooms. showCarEffect picks which effect resources to download into
 * the car path and queues them on the binding's car effect view. For high-level or high-potential
 * visitors other than the current user, an anchor check gates a toast and a vibration that depend
 * on the current user's decoration switch.
 */
package com.calviren.misu.room.car

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Vibrator
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.download.viewmodel.DownloadViewModel
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.frame.storage.file.FilePath
import com.calviren.frame.util.AppUtil
import com.calviren.misu.R
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.profile.decorate.data.HighPotentialVibrationSwitch
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.opensource.svgaplayer.SVGADynamicEntity
import app.log.Logger2
import app.resource.ResourceUtils
import app.result.Result2
import app.result.lazyNone
import app.refresh.ImageLoadListener
import app.refresh.ImageLoader
import app.common.base.ui.toast.ToastManager
import app.util.ImageUtil
import app.util.dp
import app.anchor.AnchorModule
import app.anchor.viewmodel.AnchorViewModelContract
import app.effect.car.CarEffectItem
import room.enter.RoomUserEnterAttr
import app.welnonia.WelnoNiaModule
import app.message.MessageSource
import profile.module.ProfileModule
import profile.decor.model.HighPotentialVibrationPromptDecor
import app.profile.viewmodel2.DecorRepository
import app.room.RoomModule
import app.room.binding.RoomActivityBinding
import chat.message.content.ChatMessage
import chat.message.content.EnterNotificationMessage
import app.room.factory.RoomViewModelFactory
import room.member.action.MemberInfoSource
import room.operate.provider.MemberViewProvider
import app.room.tool.ToolMenuRegistry
import level.vip.api.VipModule

class RoomCarComp(
    host: LifecycleOwner,
    private val binding: RoomActivityBinding,
    private val roomState: MemberViewProvider
) : ViewComponent(host), MemberInfoSource {

    /**
     * Nullable source of enter notifications; when it is null, both the initial fetch and the
     * observer do nothing.
     */
    private val welnoNiaViewModel: MessageSource? by lazyNone {
        WelnoNiaModule.instance.getViewModel(getViewModelStoreOwner())}
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    private val userDecorViewModel: DecorRepository? by lazyNone { ProfileModule.getAlbumViewModel(getViewModelStoreOwner()) }
    private val anchorViewModel: AnchorViewModelContract? by lazyNone { AnchorModule.getAnchorViewModel(getViewModelStoreOwner())
    }

    /**
     * Looked up from the app-level system service by name; the cast is nullable, so a missing
     * service only skips the vibration.
     */
    private val vibrator: Vibrator? by lazy {
        AppUtil.getSystemService("vibrator") as Vibrator?}

    private val downloadViewModel by viewModels<DownloadViewModel>()

    /**
     * Restarts the effect view and replays the held enter notifications for the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        binding.carEffectView.stop()
        binding.carEffectView.play()
        fetchUnhandledEnterNotifies()
    }

    /**
     * The observer covers notifications that arrive later, and the fetch covers those already
     * stored in the source.
     */
    override fun onCreate() {
        super.onCreate()
        observeViewModels()
        fetchUnhandledEnterNotifies()
    }

    /**
     * Runs every message currently held through the normal enter handling; a null source or list
     * does nothing.
     */
    private fun fetchUnhandledEnterNotifies() {
        val list = welnoNiaViewModel?.messages
        Logger2.d(TAG, "fetchUnhandledUserEnterNotify:$list")
        list?.forEach {
            handleEnterRoomNotify(it)
        }
    }

    private fun observeViewModels() {
        Logger2.d(TAG, "observeViewModels")
        // Null emissions are ignored rather than passed on.
        welnoNiaViewModel?.observeMessages()?.observe(getLifecycleOwner()) { notify ->
            handleEnterRoomNotify(notify ?: return@observe)
        }
    }

    /**
     * Several effects can be queued for one visitor. With SVIP level 5 or more, the SVIP entry
     * effect is queued, and so is a custom car if it has a valid web URL. Take SVIP level 3 with a
     * valid custom URL: only the custom car is queued, with looping true. The default VIP effect
     * is used only when no valid custom car URL exists.
     */
    private fun showCarEffect(notify: RoomUserEnterAttr) {
        val carPath = FilePath.carPath

        // Without a download directory no effect can be stored, so nothing plays.
        if (carPath.isNullOrEmpty()) {
            return
        }

        // When this registry flag is on, no entrance effect is shown at all.
        if(ToolMenuRegistry.isGiftEffectEnabled()){
            return
        }

        var showBanner = true

        //用户高等级特效
        if (notify.userSvipLevel >= 5) {
            showBanner = false
        }
        if (notify.userSvipLevel >= 5) {
            // A missing SVIP config or entry effect gives no URL, and the download is then
            // skipped.
            val url = VipModule.getSvipConfig(notify.userSvipLevel.toInt())?.entryEffect?: ""
            if (url.isNotEmpty()) {
                // showBanner is already false here, so the avatar effect is queued with looping
                // false.
                this.downloadViewModel.downloadResource(carPath,url).observe(getLifecycleOwner()) { resourcePath->
                    showNotifyEffectWithAvatar(notify,showBanner,resourcePath)
                }
            }
            // Keeps a custom car that follows from looping for this high-SVIP user.
            showBanner = false
        }

        //用户自定义特效
        if (notify.userCarUrl.isNotEmpty() && Patterns.WEB_URL.matcher(notify.userCarUrl).matches()) {
            this.downloadViewModel.downloadResource(carPath,notify.userCarUrl).observe(getLifecycleOwner()) { resourcePath->
                showNotifyEffect(notify,showBanner,resourcePath)
            }
            // A valid custom car replaces the default VIP effect.
            return
        }

        //默认座驾
        val vipConfig = VipModule.getVipConfig(notify.userVipLevel.toInt())
        val url = vipConfig?.vipEffect
        if (url.isNullOrEmpty()) {
            return
        }

        // A configured VIP effect that is not a web URL is ignored.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            this.downloadViewModel.downloadResource(carPath,url.toString()).observe(getLifecycleOwner()) { resourcePath->
                showNotifyLinkEffect(notify,resourcePath)
            }
        }

    }

    /**
     * Queues the downloaded SVIP effect together with a dynamic avatar and name; an empty or
     * failed download path is dropped.
     */
    private fun showNotifyEffectWithAvatar(notify: RoomUserEnterAttr, showBanner: Boolean, resourcePath: String?) {
        if (resourcePath.isNullOrEmpty()) {
            return
        }
        this@RoomCarComp.binding.carEffectView.addEntity(
            CarEffectItem(
                resourcePath,
                userEnterAttr = notify,
                config = buildNameLayout(notify),
                looping = showBanner
            )
        )
    }

    /**
     * Builds the dynamic content for the SVGA slots keyed "avatar" and "name". The avatar is
     * filled only from the image listener, so it is set whenever that listener calls back.
     */
    private fun buildNameLayout(notify: RoomUserEnterAttr): SVGADynamicEntity {
        val config = SVGADynamicEntity()
        ImageLoader.load(notify.userImgUrl,object : ImageLoadListener{
            override fun onFailure() {
                super.onFailure()
                // On failure the default avatar drawable is used, rounded the same way as a loaded
                // image.
                var bitmap =
                    BitmapFactory.decodeResource(AppUtil.appContext.resources, R.drawable.commonui_default_avatar_ic)
                // A radius of half the width makes a square bitmap circular, for example a radius
                // of 60 for a 120 px image; if rounding returns null, the unrounded bitmap is
                // kept.
                bitmap = ImageUtil.toRoundedCorners(bitmap, bitmap.width / 2f) ?: bitmap
                config.setDynamicImage(bitmap, "avatar")
            }

            override fun onSuccess(bitmap: Bitmap) {
                val bitmap = ImageUtil.toRoundedCorners(bitmap, bitmap.width / 2f) ?: bitmap
                config.setDynamicImage(bitmap, "avatar")
            }
        })
        val textPaint = TextPaint()
        textPaint.setColor(ResourceUtils.getColor(R.color.color_E4C9B0))
        textPaint.textSize = dp(7f).toFloat()
        val staticName: StaticLayout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticName = StaticLayout.Builder.obtain(notify.userNick, 0, notify.userNick.length, textPaint, 260)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END).build()
        } else {
            staticName = StaticLayout(
                notify.userNick, 0, notify.userNick.length,
                textPaint, 260, Layout.Alignment.ALIGN_CENTER, 1f, 0f,
                false, TextUtils.TruncateAt.END, 0
            )
        }

        config.setDynamicText(staticName, "name")
        return config
    }

    /**
     * Queues a custom car effect without dynamic avatar or name content.
     */
    private fun showNotifyEffect(notify: RoomUserEnterAttr, showBanner: Boolean, resourcePath: String?) {
        if (resourcePath.isNullOrEmpty()) {
            return
        }
        this@RoomCarComp.binding.carEffectView.addEntity(
            CarEffectItem(
                resourcePath,
                userEnterAttr = notify,
                looping = showBanner
            )
        )
    }

    /**
     * Queues the default VIP effect with autoPlay on and without the looping flag.
     */
    private fun showNotifyLinkEffect(notify: RoomUserEnterAttr, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        this@RoomCarComp.binding.carEffectView.addEntity(
            CarEffectItem(
                url,
                userEnterAttr = notify,
                autoPlay = true
            )
        )
    }

    private fun handleEnterRoomNotify(notify: RoomUserEnterAttr) {
        Logger2.d(TAG, "handleEnterRoomNotify: $notify")
        val roomId = RoomModule.getRoomId()
        // Notices are handled only while a room id is known and it matches the notice's room.
        if (roomId == null || roomId != notify.roomId) {
            return
        }
        showCarEffect(notify)

        // Every notice for this room also becomes an enter notification in chat, even when no
        // effect plays.
        chatMessageViewModel.addMessages(listOf(
            ChatMessage.create(
                MessageType.ENTER_NOTIFICATION,
                EnterNotificationMessage(
                    notify.userLevel, notify.userNick, notify.userImgUrl, notify.uid,
                    userVipLevel = notify.userVipLevel, userSvipLevel = notify.userSvipLevel,
                    isShowNewTag = notify.isShowNewTag, isHighPotentialUser = notify.isHighPotentialUser,
                    isCurrencySeller = notify.isCurrencySeller,
                    isMerchant = notify.isMerchant, isNewUser = notify.isNew, approvalHost = notify.approvalHost
                )
            )
        ))

        // Ordinary visitors below user level 8 stop here. For example, level 7 stops, while level
        // 8 or any high-potential user goes on. The current user's own entry never triggers the
        // tip.
        if ((!notify.isHighPotentialUser && notify.userLevel < 8) || ProfileModule.getCachedUid() == notify.uid) {
            return
        }

        // The tip and vibration happen only if the current user is an anchor.
        anchorViewModel?.checkIsAnchor()?.observe(this){result->
            showUserTipAndDecor(notify,result)
        }
    }

    private fun RoomCarComp.showUserTipAndDecor(notify: RoomUserEnterAttr, result: Result2<*>) {
        // Any result other than a Success whose data is true skips the tip.
        if(result is Result2.Success && result.data as Boolean){
            val text = if (notify.isHighPotentialUser) {
                ResourceUtils.getString(com.calviren.misu.room.R.string.room_high_potential_user_tip, notify.userNick)
            } else {
                ResourceUtils.getString(com.calviren.misu.room.R.string.room_high_level_user_tip, notify.userNick)
            }
            // The toast is shown for 3000 ms on the host activity.
            ToastManager.makeToast(requireActivity(), text, 3_000).show()

            // Reads the current user's vibration-prompt decoration, not the visitor's, so the
            // viewer's own switch decides the buzz.
            userDecorViewModel?.getDecorations(
                ProfileModule.getCachedUid(),
                DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT,
                sync = true
            )?.observe(this) {
                vibrateOnSwitchOpen(it)
            }
        }
    }

    /**
     * Vibrates only on a Success whose decoration switch equals the OPEN value. A failed result,
     * another decoration type or a closed switch does nothing.
     */
    private fun vibrateOnSwitchOpen(it: Result2<*>) {
        if (it is Result2.Success) {
            val decor = it.data as? HighPotentialVibrationPromptDecor
            if (decor?.open != HighPotentialVibrationSwitch.OPEN.switch) {
                return
            }
            // The pattern alternates off and on times: wait 1000 ms, vibrate 500 ms, then wait
            // 1000 ms. A repeat index of -1 plays it once.
            vibrator?.vibrate(longArrayOf(1000, 500, 1000), -1)
        }
    }

    companion object {
        private const val TAG = "tag_car_comp"
    }
}
