/*
 * Keeps the room's red packet queue and shows its head packet as a grab dialog, with a floating
 * entry button to reopen it. The list arrives two ways: redPacketList, observed forever, and
 * redPacketListState, the pull result. The pull result is ignored once a list has come through
 * redPacketList since the last refresh. Both go through updateQueue, which resets the current
 * packet only when the head id changes. showNextPacket shows the head with auto-dismiss and starts
 * a 7-second timeout, which clears the head and moves to the next packet. Dismissing a grab dialog
 * shows the entry, and grab results are added to chat as messages.
 */
package com.calviren.misu.room.game.redpacket

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.game.data.GrabDialogDismissResult
import com.calviren.misu.game.data.RedPacketInfo
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import app.room.RoomModule
import app.route.Router
import app.game.GameModule
import app.game.data.GrabResult
import app.room.binding.RoomActivityBinding
import app.room.factory.RoomViewModelFactory
import app.result.lazyNone
import app.result.Result2
import app.log.Logger2
import chat.message.content.ChatMessage
import chat.message.content.GrabRedPacketResultMessage
import java.util.LinkedList

class RedPacketComp(
    private val lifecycleOwner: LifecycleOwner,
    val binding: RoomActivityBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * This is the local copy of the latest packet list. Its head is the packet on display, and
     * clearCurRedPacket polls that head off.
     */
    private val redPacketQueue = LinkedList<RedPacketInfo>()

    val redPacketViewModel by lazyNone {
        GameModule.getRedPacketViewModel(getViewModelStoreOwner())
    }
    val chatMessageViewModel by viewModels<ChatMessageViewModel> {
        RoomViewModelFactory()
    }

    /**
     * Non-null while a packet is on display with its timeout pending. showNextPacket starts the
     * next packet only when this is null.
     */
    private var currentPacket: RedPacketInfo? = null
    /**
     * Set when redPacketList delivers and reset by refreshRedPackets. This way a pull result that
     * arrives after a delivered list is dropped instead of replacing it.
     */
    private var queuePulled = false

    /**
     * The observers are kept as fields so that onDestroy can remove the same instances it
     * registered with observeForever.
     */
    private val queueObserver: Observer<List<RedPacketInfo>> = Observer { packets ->
        onQueueUpdated(packets)
    }

    private val dismissObserver: Observer<Pair<String, GrabDialogDismissResult>> = Observer { pair->
        onGrabDialogDismiss(pair)
    }

    /**
     * Posted by showNextPacket and removed by cancelTimeout. When it fires, it drops the current
     * head and shows the next packet.
     */
    private val timeoutRunnable = Runnable {
        onTimeout()
    }

    private val grabResultObserver: Observer<GrabResult> = Observer { grabResult ->
        onGrabResultChanged(grabResult)
    }

    /**
     * A new intent may mean a different room, so the list is pulled again for whatever room id is
     * now current.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshRedPackets()
    }

    /**
     * Observers are registered before refreshRedPackets issues the request, so the pull result has
     * a listener when it arrives.
     */
    override fun onCreate() {
        super.onCreate()
        bindEntryClick()
        observeViewModel()
        refreshRedPackets()
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.roomRedPacketEntry.root.clearAnimation()
            }
        })
    }

    /**
     * Hands the current packet back to GameModule, stops the pending timeout and removes the three
     * forever observers. The redPacketListState observer is tied to lifecycleOwner and is not
     * removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        GameModule.pushRedPacket(currentPacket)
        cancelTimeout()
        redPacketViewModel?.redPacketList?.removeObserver(queueObserver)
        redPacketViewModel?.grabDismissResult?.removeObserver(dismissObserver)
        redPacketViewModel?.grabResult?.removeObserver(grabResultObserver)
    }

    fun bindEntryClick() {
        val entryRoot = binding.roomRedPacketEntry.root
        entryRoot.setOnClickListener {
            onEntryClick(it)
        }
    }

    /**
     * A tap acts on the queue head. If the user already opened it, the grab result page opens.
     * Otherwise the grab dialog reopens without auto-dismiss and the entry hides.
     */
    private fun onEntryClick(view: View) {
        val info = redPacketQueue.peek() ?: return
        if (info.isMeOpen) {
            //领取界面
            val activity = activity ?: return
            Router.instance.buildRequest(activity, "/game/grab_result")
                .withParcelable(
                    "extra_red_packet_info", info
                )
                .withLong(
                    "extra_room_id",
                    RoomModule.getRoomId()
                )
                .navigate()

        } else {
            //抢红包界面
            popupGrabDialog(info, false)
            hideEntry()
        }
    }

    /**
     * Does nothing unless the entry is visible. Visibility changes to GONE only when the 200 ms
     * fade and shrink ends, so the view stays VISIBLE during the animation.
     */
    fun hideEntry() {
        val root = binding.roomRedPacketEntry.root
        if (root.visibility != View.VISIBLE) return

        root.animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(200)
            .withEndAction {
                root.visibility = View.GONE
            }
            .start()

    }

    /**
     * Alpha and scale are reset to 0 before the view becomes visible, so it grows in from nothing
     * rather than jumping.
     */
    fun showEntry() {
        val root = binding.roomRedPacketEntry.root
        if (root.visibility == View.VISIBLE) return

        root.alpha = 0f
        root.scaleX = 0f
        root.scaleY = 0f

        root.visibility = View.VISIBLE
        root.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .start()
    }

    private fun onQueueUpdated(packets: List<RedPacketInfo>) {
        queuePulled = true
        updateQueue(packets)
    }

    /**
     * If the incoming list is empty or its head id differs from the local head, the current packet
     * is torn down and the new head is shown. Otherwise only the list is replaced, and the open
     * dialog and timer keep running. For example, local [A,B] with incoming [A,C] keeps A on
     * screen, while incoming [B] clears A and shows B.
     */
    fun updateQueue(packets: List<RedPacketInfo>) {
        val ids = packets.map { it.redPacketId }
        Logger2.info("tag_red_packet_comp", "onRedPacketQueueUpdate, ids: $ids")
        val curId = redPacketQueue.peek()
        val firstPacket = packets.getOrNull(0)
        if (firstPacket == null || curId?.redPacketId != firstPacket.redPacketId) {
            cancelTimeout()
            clearCurRedPacket()
            redPacketQueue.run {
                clear()
                addAll(packets)
            }
            showNextPacket()
        } else {
            redPacketQueue.run {
                clear()
                addAll(packets)
            }
        }
    }

    /**
     * Runs only when no packet is current. It pushes the head to GameModule, shows it with
     * autoDismiss true and schedules the 7000 ms timeout. With an empty queue, currentPacket stays
     * null and no timeout is posted.
     */
    fun showNextPacket() {
        if (currentPacket == null) {
            val packet = redPacketQueue.peek()
            if (packet != null) {
                GameModule.pushRedPacket(packet)
            }
            currentPacket = packet
            popupGrabDialog(packet, true)

            if (currentPacket != null) {
                postDelayedOnUiThread(
                    timeoutRunnable,
                    7000L
                )
            }

        }
    }

    private fun onTimeout() {
        clearCurRedPacket()
        showNextPacket()
    }

    /**
     * Polls the head, so it should run only while the head is the current packet. It reports no
     * current packet to GameModule and dismisses any grab dialog found under the route tag,
     * allowing state loss. It then hides the entry.
     */
    fun clearCurRedPacket() {
        val curRedPacketId = currentPacket?.redPacketId
        Logger2.info("tag_red_packet_comp", "clearCurRedPacket, curRedPacketId:$curRedPacketId")
        currentPacket = null
        GameModule.pushRedPacket(null)
        redPacketQueue.poll()
        val dialogFragment = getFragmentManager().findFragmentByTag("/game/grab_red_packet") as? BaseDialogFragment
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss()
        }
        hideEntry()
    }

    fun cancelTimeout() {
        removeCallback(timeoutRunnable)
    }

    /**
     * Only a dismissal for the current head id counts. The entry reappears, and isMeOpen records
     * whether the dialog ended as Opened, which decides what the next entry tap opens.
     */
    private fun onGrabDialogDismiss(pair: Pair<String, GrabDialogDismissResult>) {
        val curInfo = redPacketQueue.peek()
        val dismissPacketId = pair.first
        Logger2.info(
            "tag_red_packet_comp",
            "grabDialogDismiss, redPacketId: ${pair.first}}" +
                    ", redPacketId:${curInfo?.redPacketId}"
        )
        if (curInfo != null && curInfo.redPacketId == dismissPacketId) {
            showEntry()
            curInfo.isMeOpen = (pair.second == GrabDialogDismissResult.Opened)
        }
    }

    private fun onGrabResultChanged(it: GrabResult) {
        sendGrabResultMessage(it)
    }

    /**
     * Without a room id nothing is requested. Resetting queuePulled lets the coming pull result
     * apply unless redPacketList delivers first.
     */
    fun refreshRedPackets() {
        val roomId = RoomModule.getRoomId() ?: return
        queuePulled = false
        redPacketViewModel?.requestRedPacketList(roomId)
    }

    fun observeViewModel() {
        redPacketViewModel?.redPacketList?.observeForever(queueObserver)
        redPacketViewModel?.grabDismissResult?.observeForever(dismissObserver)
        // The pull state is observed with the lifecycle owner. Only a Success result updates the
        // queue, and any other result is ignored.
        redPacketViewModel?.redPacketListState?.observe(lifecycleOwner,
            Observer { result ->
                if (queuePulled) {
                    // the queue was already delivered by a notify
                    Logger2.warn("tag_red_packet_comp", "had received notify when pull return")
                    return@Observer
                }
                when (result) {
                    is Result2.Success -> {
                        val roomPackets = result.data
                        val ids = roomPackets.map { it.redPacketId }
                        Logger2.info("tag_red_packet_comp", "pullRoomRedPacketQueue: ids:$ids")
                        updateQueue(result.data)
                    }
                    else -> {}
                }
            })
        redPacketViewModel?.grabResult?.observeForever(grabResultObserver)
    }

    /**
     * Each grab result becomes a chat message naming the packet's sender and grabber, and it is
     * added to the room's message list.
     */
    fun sendGrabResultMessage(grabResult: GrabResult) {
        val grabRedPacketResultMessage = GrabRedPacketResultMessage(
            redPacketCreator = grabResult.detail.redPacketSender,
            redPacketGrabber = grabResult.detail.grabUid
        )
        val message = ChatMessage.create(
            type = MessageType.GRAB_RED_PACKET_RESULT,
            body = grabRedPacketResultMessage
        )
        chatMessageViewModel.addMessages(listOf(message))
    }

    /**
     * A null info shows nothing. The route string is also the fragment tag, so clearCurRedPacket
     * can find this dialog and dismiss it.
     */
    fun popupGrabDialog(info: RedPacketInfo?, autoDismiss: Boolean) {
        info ?: return
        Logger2.info("tag_red_packet_comp", "popupGrabDialog, redPacketId:${info.redPacketId}")
        val dialogFragment = Router.instance.newTarget("/game/grab_red_packet") as BaseDialogFragment?
        dialogFragment?.run {
            arguments = Bundle().apply {
                putParcelable("extra_red_packet_info", info)
                putBoolean("extra_auto_dismiss", autoDismiss)
                putLong("extra_room_id", RoomModule.getRoomId() ?: 0)
            }
            show(this@RedPacketComp.getFragmentManager(), "/game/grab_red_packet")
        }
    }

}
