/*
 * Shows a centred congratulations popup for a level-up, filled from a LevelUpgradeNotify that
 * onCreate reads from the "upgrade_notify" argument. initViews then uses it to set the avatar, the
 * level text and a description in which the user name is bold. Tapping the avatar asks the profile
 * view model for that user's room, and observeViewModel receives a uid-to-room map and routes to
 * "/room". The dialog closes on OK or by itself after 10 seconds, and each button tap and each
 * resume reports a LevelWindowStatEvent.
 */
package com.calviren.misu.level

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import profile.module.ProfileModule
import app.resource.ResourceUtils
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.ui.util.setSpanSafely
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.level.data.LevelUpgradeNotify
import app.ui.level.CongratsDialogBinding
import com.calviren.misu.level.stat.LevelWindowStatEvent
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom

class LevelUpgradeDialog: BaseDialogFragment(R.layout.level_dialog_level_upgrade) {

    /**
     * Kept as a field so that onDestroy can remove the same instance that initViews posts, and the
     * delayed dismiss does not run after the fragment is destroyed.
     */
    private val dismissRunnable = Runnable {
        dismiss()
    }
    private val binding by viewBinding(CongratsDialogBinding::bind)
    private val profileViewModel by lazyNone { ProfileModule.getProfileViewModel(this) }

    /**
     * Null when the argument is absent, and every use goes through ?.let, so in that case the
     * views keep their layout content.
     */
    private var notify: LevelUpgradeNotify? = null
    /**
     * Set on an avatar tap and cleared on the next userIdMap emission, so taps while a lookup is
     * pending are ignored.
     */
    private var isRequestRoom = false

    /**
     * Returns quietly if the dialog or its window is null. Otherwise the window is 303dp wide and
     * wraps its content height, with a transparent background so only the layout draws, and a
     * touch outside does not close it.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        // Clears only the dim-behind bit and leaves the other window flags as they are.
        windowParams.flags = windowParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        windowParams.width = DisplayUtils.dpToPx(303f)
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.dimAmount = 0.70f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Assigning the edited params back is what applies them to the window.
        window.attributes = windowParams
        dialog.setCanceledOnTouchOutside(false)
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun initViews() {
        super.initViews()

        notify?.userInfo?.let {
            binding.avatarView.setImageUrl(it.url)
        }

        notify?.let {
            binding.levelText.text = ResourceUtils.getString(R.string.level_level_num, it.curLevel)
            // If the name is null or empty, the block ends after the level text is set, and
            // upgradeDescText keeps its layout text.
            var userName = notify?.userInfo?.name
            if (userName.isNullOrEmpty()) {
                return@let
            }

            // The newline pushes the rest of the message to the next line and is covered by the
            // bold span too: "abc" becomes "abc\n", which is 4 characters long.
            userName += "\n"
            val descText = ResourceUtils.getString(R.string.level_level_complet, userName, it.curLevel)
            val spannableStringBuilder = SpannableStringBuilder(descText)
            // The span starts at the first match in the formatted text. For "abc\n" found at index
            // 7, bold covers indexes 7 to 10, because 11 is exclusive.
            val preLen = spannableStringBuilder.indexOf(userName)
            setSpanSafely(spannableStringBuilder, StyleSpan(Typeface.BOLD), preLen, preLen + userName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.upgradeDescText.text = spannableStringBuilder
        }

        binding.avatarView.setOnClickListener {
            if (!isRequestRoom) {
                val event = LevelWindowStatEvent(CommonEventValue.Action.BTN_CLICK)
                event.btnStat.value = LevelWindowStatEvent.Btn.AVATAR
                event.report()

                requestCallUserRoom()
            }
        }

        binding.confirmButton.setOnClickListener {
            val event = LevelWindowStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btnStat.value = LevelWindowStatEvent.Btn.OK
            event.report()

            dismiss()
        }
        // Close the dialog automatically after 10 seconds
        postDelayedOnUiThread(dismissRunnable, 10000)
    }

    /**
     * Any emission ends the pending state. Only a Success whose uid-to-room map holds a positive
     * room id for this notify's uid opens that room, tagged with the LEVEL_UPGRADE_DIALOG source.
     * Other results change nothing else.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        profileViewModel?.userIdMap?.observe(this) {
            isRequestRoom = false
            if (it is Result2.Success<*>) {
                notify?.let { dialog ->
                    val roomId = (it.data as Map<Long?, Long?>)[dialog.uid]
                    if (roomId != null && roomId > 0) {
                        // Without an attached activity there is no context to route from, so the
                        // emission is dropped.
                        val context = activity ?: return@observe
                        Router.build(context, "/room")
                            .withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.LEVEL_UPGRADE_DIALOG.from))
                            .navigate()
                    }
                }
            }
        }
    }

    /**
     * initViews and requestCallUserRoom depend on notify, so callers must put it in the arguments
     * under "upgrade_notify".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            notify = it.getParcelable("upgrade_notify")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeCallback(dismissRunnable)
    }

    /**
     * The window settings are applied again each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun onResume() {
        super.onResume()
        LevelWindowStatEvent(CommonEventValue.Action.SHOW).apply {
            pageStat.value = LevelWindowStatEvent.PAGE.LEVEL_WINDOW
            report()
        }
    }

    /**
     * Marks a lookup as pending and shows loading before asking for notify's uid. The answer comes
     * back through userIdMap in observeViewModel.
     */
    private fun requestCallUserRoom() {
        isRequestRoom = true
        showLoading()
        notify?.let {
            profileViewModel?.loadUserInRoom(it.uid)
        }
    }
}
