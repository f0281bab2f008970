/*
 * Renders one mic seat as a ConstraintLayout whose visuals are separate decor views, chosen in
 * initDecorViews by the seat type read from XML attributes. Each decor is registered under the
 * simple name of every SeatItem sub-interface its class implements. Each listener method here
 * passes the call on to the decors registered under that interface. handleMicSeatInfo is the entry
 * point for seat updates: it compares the new info with the stored one, runs status and
 * user-change handling, and stores the new info last. Member info and avatar frame load through
 * MemberInfoSource callbacks, and a failed load is flagged and retried on the next update for the
 * same user.
 */
package com.calviren.misu.room.micseat

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger2
import app.result.Result2
import app.util.DisplayUtils
import app.emotion.data.EmotionNotify
import profile.decor.model.BaseDecor
import app.profile.dto.isSpecialUid
import app.room.data.model.MicSeatInfo
import room.member.action.MemberInfoSource
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatEventListener
import app.room.micseat.view.SeatIndexListener
import app.room.micseat.view.SeatInfoListener
import app.room.micseat.view.SeatItem
import app.room.micseat.view.SeatLevelListener
import app.room.micseat.view.SeatLockListener
import app.room.micseat.view.SeatMuteListener
import app.room.micseat.view.SeatNameDisplay
import app.room.micseat.view.SeatNameListener
import app.room.micseat.view.SeatSelectListener
import app.room.micseat.view.SeatSpeakingListener
import app.room.micseat.view.SeatStateListener
import app.room.micseat.view.SeatUidListener
import com.calviren.misu.room.R
import com.calviren.misu.room.data.MicSeatStatus
import com.calviren.misu.room.micseat.decor.AvatarDecorView
import com.calviren.misu.room.micseat.decor.AvatarFrameDecorView
import com.calviren.misu.room.micseat.decor.BaseCombatDecorView
import com.calviren.misu.room.micseat.decor.CalculatorDecorView
import com.calviren.misu.room.micseat.decor.CombatCircleDecorView
import com.calviren.misu.room.micseat.decor.CombatSwordDecorView
import com.calviren.misu.room.micseat.decor.EmotionDecorView
import com.calviren.misu.room.micseat.decor.GameCircleDecorView
import com.calviren.misu.room.micseat.decor.GameStatusDecorView
import com.calviren.misu.room.micseat.decor.MuteDecorView
import com.calviren.misu.room.micseat.decor.NameDecorView
import com.calviren.misu.room.micseat.decor.SpeakingRippleDecorView
import com.calviren.misu.room.sdk.data.MicIndex

/**
 * Base view of a mic seat.
 * It keeps seat state in sync, loads member info and avatar frame, and forwards updates to its decor views.
 */
abstract class BaseSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SeatNameListener,
    SeatNameDisplay, SeatLockListener, SeatSpeakingListener,
    SeatLevelListener, SeatSelectListener, SeatEventListener,
    SeatInfoListener, SeatUidListener, SeatMuteListener,
    SeatIndexListener, SeatStateListener {

    /**
     * Keyed by interface simple name, for example "SeatLockListener". addDecor fills it and
     * getDecorSet reads it.
     */
    private val decorsByName = hashMapOf<String, MutableSet<SeatItem>>()
    /**
     * Set when the last avatar-frame lookup failed for the current user. refreshPendingInfo
     * retries while it is set, and a user change clears it.
     */
    private var avatarFrameMissing = false
    /**
     * Same role as avatarFrameMissing, for member-info lookups that returned null.
     */
    private var memberInfoMissing = false

    /**
     * Last info accepted by handleMicSeatInfo, and null until the first update. Load callbacks
     * compare their uid against it to drop results for a user who is no longer on the seat.
     */
    var micSeatInfo: MicSeatInfo? = null
    /**
     * While this is null, showMemberInfo and showAvatarFrame do nothing.
     */
    var memberInfoListener: MemberInfoSource? = null

    var index: MicIndex

    private var seatType = 0
    private var combatLevel: Int? = null

    /**
     * About 14.7% of the screen width, clamped to minSeatSize..maxSeatSize. For example, a 1080 px
     * wide screen gives 158, and at density 3 the 162..240 range lifts it to 162.
     */
    var baseSize = (DisplayUtils.screenWidth() * 0.14666666F).toInt()
                .coerceAtLeast(minSeatSize)
                .coerceAtMost(maxSeatSize)

    /**
     * 1.92 times baseSize, so 162 gives 311. onMeasure forces this as the measured height, and
     * seat type 1 replaces both values.
     */
    open var totalHeight = (baseSize * 1.92F).toInt()

    companion object {
        @JvmField
        val minSeatSize = DisplayUtils.dp2px(54F)
        @JvmField
        val maxSeatSize = DisplayUtils.dp2px(80F)
        @JvmField
        val defaultSeatSize = DisplayUtils.dp2px(55F)
    }

    init {
        // Attributes are read before the decors are built because seatType and combatLevel choose
        // and configure them. initDecorViews runs from this constructor, so an override runs
        // before a subclass's own fields are set.
        attrs?.let { readAttributes(it) }
        // Decors are not clipped to their own bounds.
        clipChildren = false
        initDecorViews()
        index = MicIndex.HOST
    }

    protected open fun initDecorViews() {
        // Seat type 1 uses the compact layout with game circle and game status decors
        if (seatType == 1) {
            // Compact sizes replace the screen-based ones computed in the field initializers.
            baseSize = DisplayUtils.dp2px(30F)
            totalHeight = DisplayUtils.dp2px(42F)

            val rippleConfig = SpeakingRippleDecorView.Config()
            // Set on the class, not on one decor instance.
            BaseSeatDecor.scale = 1.3f
            addDecorView(SpeakingRippleDecorView(context, rippleConfig))
            addDecorView(GameCircleDecorView(context))
            addDecorView(GameStatusDecorView(context))
        } else {
            addDecorView(SpeakingRippleDecorView(context))
        }

        addDecorView(EmotionDecorView(context))
        addDecorView(AvatarDecorView(context, seatType))
        addDecorView(AvatarFrameDecorView(context))

        // The name, calculator and both combat decors exist only outside type 1. Both combat
        // decors take combatLevel from the attributes.
        if (seatType != 1) {
            addDecorView(NameDecorView(context))
            addDecorView(CalculatorDecorView(context))
            addDecorView(CombatCircleDecorView(context, BaseCombatDecorView.Config(combatLevel)))
            addDecorView(CombatSwordDecorView(context, BaseCombatDecorView.Config(combatLevel)))
        }

        // Added last in both layouts, with a flag telling it whether the seat is the compact type.
        addDecorView(MuteDecorView(context, seatType == 1))
    }

    private fun readAttributes(attrs: AttributeSet) {
        // Indices into the BaseSeatView styleable array: index 1 gives seatType (default 0) and
        // index 0 gives combatLevel (default -2). The array is recycled once both are read.
        context.theme.obtainStyledAttributes(attrs, R.styleable.BaseSeatView, 0, 0).apply {
            seatType = getInt(1, 0)
            combatLevel = getInt(0, -2)
        }.recycle()
    }

    protected open fun showOffSeat(offSeatInfo: MicSeatInfo) {
        // Clears the name and avatar frame, then shows the seat's level from its index and whether
        // it is locked.
        showName("")
        onSeatLevel(offSeatInfo.micIndex)
        onSeatInfo(null)
        onSeatLock(offSeatInfo.micStatus == MicSeatStatus.LOCK.status)
    }

    open fun showOnSeat(seatInfo: MicSeatInfo) {
        // Blanks the previous user's name and frame before the asynchronous loads for the new uid
        // answer.
        onSeatName("")
        onSeatInfo(null)
        showMemberInfo(seatInfo.micUid)
        showAvatarFrame(seatInfo.micUid)
    }

    protected fun refreshPendingInfo(seatInfo: MicSeatInfo) {
        // Retries only the lookups whose last attempt failed.
        if (memberInfoMissing) showMemberInfo(seatInfo.micUid)
        if (avatarFrameMissing) showAvatarFrame(seatInfo.micUid)
    }

    /**
     * 用户变化
     */
    protected open fun onSeatUserChanged(oldSeatInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        // A new user starts with no pending retries.
        memberInfoMissing = false
        avatarFrameMissing = false
        if (newSeatInfo.isNoUser()) {
            showOffSeat(newSeatInfo)
        } else {
            showOnSeat(newSeatInfo)
        }
    }

    /**
     * 状态变化
     */
    protected open fun onSeatStatusChanged(oldSeatInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        val status = newSeatInfo.micStatus
        // The mute flag feeds onSeatSpeaking. The lock state is pushed only when the seat has no
        // user.
        val isMute = status == MicSeatStatus.MUTE.status
        onSeatSpeaking(isMute)
        if (newSeatInfo.isNoUser()) {
            onSeatLock(newSeatInfo.micStatus == MicSeatStatus.LOCK.status)
        }
    }

    fun showAvatarFrame(uid: Long) {
        memberInfoListener?.getAvatarFrame(uid) {
            // Drops the result if the stored seat user is no longer uid. On failure the current
            // frame stays, and the flag asks refreshPendingInfo to retry.
            if (this.micSeatInfo?.micUid != uid) return@getAvatarFrame
            when (it) {
                is Result2.Success -> {
                    avatarFrameMissing = false
                    onSeatInfo(it.data)
                }
                is Result2.Failure -> {
                    avatarFrameMissing = true
                }
            }
        }
    }

    fun showMemberInfo(uid: Long) {
        memberInfoListener?.getMemberInfo(uid) {
            // Same stale-user check as showAvatarFrame. A null result blanks the name and marks it
            // for retry.
            if (micSeatInfo?.micUid != uid) return@getMemberInfo
            when (it) {
                null -> {
                    memberInfoMissing = true
                    onSeatName("")
                    showName("")
                }
                else -> {
                    memberInfoMissing = false
                    // The name listener receives the avatar URL, while the name display gets the
                    // name and level fields.
                    onSeatName(it.avatarUrl)
                    showName(it.name, it.vipLevel, it.svipLevel, it.approvalHost)
                }
            }
        }
    }

    /**
     * Each listener method below passes the call to every decor registered under its interface.
     * With none registered, the call does nothing.
     */
    override fun showName(name: String, vipLevel: Int, svipLevel: Int, approvalHost: Int) {
        getDecorSet(SeatNameDisplay::class.java)?.call {
            showName(name, vipLevel, svipLevel, approvalHost)
        }
    }

    override fun onSeatSelect(speaking: Boolean) {
        getDecorSet(SeatSelectListener::class.java)?.call {
            onSeatSelect(speaking)
        }
    }

    override fun onSeatUid(count: Long?) {
        getDecorSet(SeatUidListener::class.java)?.call {
            onSeatUid(count)
        }
    }

    override fun onSeatEvent(notify: EmotionNotify) {
        getDecorSet(SeatEventListener::class.java)?.call {
            onSeatEvent(notify)
        }
    }

    override fun onSeatLevel(micIndex: Int) {
        getDecorSet(SeatLevelListener::class.java)?.call {
            onSeatLevel(micIndex)
        }
    }

    override fun onSeatLock(lock: Boolean) {
        getDecorSet(SeatLockListener::class.java)?.call {
            onSeatLock(lock)
        }
    }

    /**
     * The parameter is the mute flag computed in onSeatStatusChanged.
     */
    override fun onSeatSpeaking(mute: Boolean) {
        getDecorSet(SeatSpeakingListener::class.java)?.call {
            onSeatSpeaking(mute)
        }
    }

    override fun onSeatMute(show: Boolean) {
        getDecorSet(SeatMuteListener::class.java)?.call {
            onSeatMute(show)
        }
    }

    override fun onSeatIndex(status: Int) {
        getDecorSet(SeatIndexListener::class.java)?.call {
            onSeatIndex(status)
        }
    }

    override fun onSeatInfo(avatarFrame: BaseDecor?) {
        getDecorSet(SeatInfoListener::class.java)?.call {
            onSeatInfo(avatarFrame)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the measured width but replaces the height with totalHeight, unless totalHeight
        // equals WRAP_CONTENT.
        if (totalHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(measuredWidth, totalHeight)
        }
    }

    override fun onSeatState(status: Int) {
        getDecorSet(SeatStateListener::class.java)?.call {
            onSeatState(status)
        }
    }

    override fun onSeatName(url: String) {
        getDecorSet(SeatNameListener::class.java)?.call {
            onSeatName(url)
        }
    }

    private fun addDecor(key: String, item: SeatItem) {
        // The first decor for a key creates its set, and a decor already in the set is not added
        // twice.
        decorsByName[key]?.add(item) ?: kotlin.run {
            decorsByName[key] = hashSetOf(item)
        }
    }

    private fun addDecorView(decor: BaseSeatDecor) {
        // An already attached decor is skipped, so each decor is registered once.
        if (decor.isAttached()) return
        decor.attachTo(this)
        // Register the decor under every seat interface it implements
        decor.javaClass.interfaces.mapNotNull { item ->
            item.takeIf { it.interfaces.contains(SeatItem::class.java) }
        }.forEach {
            // Only interfaces declared directly on the decor's class count, and only those listing
            // SeatItem among their direct super-interfaces. For example, a decor whose class
            // implements SeatLockListener, if that interface extends SeatItem directly, is stored
            // under "SeatLockListener".
            addDecor(it.simpleName, decor)
        }
    }

    /**
     * Runs the action with each element as receiver. HashSet iteration gives no fixed order among
     * decors.
     */
    private fun <T> Set<T>.call(action: T.() -> Unit) {
        forEach {
            it.action()
        }
    }

    /**
     * The cast relies on addDecorView storing a decor only under the simple name of an interface
     * it implements. The result is null when no decor registered that name.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : SeatItem> getDecorSet(clazz: Class<T>) =
        decorsByName[clazz.simpleName] as? Set<T>

    /**
     * Example: on the first update the stored info is null, so both the status and user handlers
     * run. A later update with the same uid and status only retries failed loads, and only if the
     * seat is occupied.
     */
    fun handleMicSeatInfo(newSeatInfo: MicSeatInfo) {
        Logger2.d(
            "tag_room_seat",
            "handleMicSeatInfo, index:${index.index}, " +
                    "newMicSeatInfo:$newSeatInfo, " +
                    "oldMicSeatInfo:$micSeatInfo"
        )

        // 特殊用户不处理
        if (isSpecialUid(newSeatInfo.micUid.toString())) return

        // 状态更新
        if (this.micSeatInfo == null
            || this.micSeatInfo?.micStatus != newSeatInfo.micStatus
        ) onSeatStatusChanged(this.micSeatInfo, newSeatInfo)

        // 用户更新
        if (this.micSeatInfo?.micUid != newSeatInfo.micUid) {
            onSeatUserChanged(this.micSeatInfo, newSeatInfo)
        } else if (!newSeatInfo.isNoUser()) {
            refreshPendingInfo(newSeatInfo)
        }
        // Stored last, so the handlers above still see the previous info in this field. A special
        // uid returns before this point and leaves the old info in place.
        this.micSeatInfo = newSeatInfo
    }
}
