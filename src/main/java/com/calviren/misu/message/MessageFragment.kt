/*
 * The message tab's list is built from three view models. messageViewModel supplies the session
 * state, eventsViewModel the new-event count and visitorViewModel the unread-visitor count. Each
 * observer stores its value and calls showSessions, which rebuilds the whole list but draws
 * nothing until the first session state arrives. onResume refreshes both counts and the
 * notification banner. The session row binder calls back into findRoomId and getChatItemUserInfo,
 * which answer only on success.
 */
package com.calviren.misu.message

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.message.binding.MessageActivityBinding
import app.message.session.list.SessionEmptyErrorDelegate
import app.message.session.list.SessionItemDiffCallback
import app.message.viewmodel.MessageViewModelFactory
import app.network.model.ApiResponse
import com.calviren.frame.mvvm.view.viewBinding
import app.result.Result2
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.message.data.MessageListErrorEmptyType as SessionListErrorEmptyType
import com.calviren.misu.message.data.SessionListItemData
import com.calviren.misu.message.manager.MessageManager
import com.calviren.misu.message.sessionlist.MessageBoxData
import com.calviren.misu.message.sessionlist.MessageBoxItemViewBinder
import com.calviren.misu.message.sessionlist.SessionItemViewBinder
import com.calviren.misu.message.sessionlist.TopEntryData
import com.calviren.misu.message.sessionlist.TopEntryItemViewBinder
import com.calviren.misu.message.viewmodel.EventsViewModel
import com.calviren.misu.message.viewmodel.MessageViewModel
import com.calviren.misu.message.viewmodel.VisitorViewModel
import com.calviren.misu.profile.data.UserInfo
import j.m.c.h0.session.MessageDiffItem
import j.m.c.h0.session.SessionListDealtResult
import j.m.c.h0.session.SessionListErrorEmptyData

/**
 * The message tab ("/home_message"): the entries on top (events, the official and misu sessions,
 * visitors), the message box, then the one-to-one chats, and a prompt to turn notifications on while
 * they are off.
 */
class MessageFragment : BaseFragment(R.layout.message_activity_message),
    SessionItemViewBinder.SessionItemCallback {

    private val binding: MessageActivityBinding by viewBinding(MessageActivityBinding::bind)

    private val messageViewModel: MessageViewModel by viewModels { MessageViewModelFactory() }

    private val eventsViewModel: EventsViewModel by viewModels { MessageViewModelFactory() }

    private val visitorViewModel: VisitorViewModel by viewModels { MessageViewModelFactory() }

    /**
     * Stays null until dialogState first emits; showSessions returns early until then.
     */
    private var dealt: SessionListDealtResult? = null
    /**
     * Both counts start at 0, and a failed fetch keeps the last value while still redrawing the
     * list.
     */
    private var newEvents = 0L
    private var unreadVisitors = 0L

    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MultiTypeListAdapter(SessionItemDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        // Inside the home tabs there is nothing to go back to.
        if (activity !is MessageActivity) {
            binding.topBar.setBackDisable()
        }
        // Session rows delete their own session through the view model; the binder also receives
        // this fragment as its callback.
        listAdapter.register(
            SessionListItemData::class.java,
            SessionItemViewBinder(this) { messageViewModel.deleteSession(it) }.setCallback(this)
        )
        listAdapter.register(SessionListErrorEmptyData::class.java, SessionEmptyErrorDelegate())
        listAdapter.register(TopEntryData::class.java, TopEntryItemViewBinder())
        // Deleting from the message box row removes every session in BOX_SESSIONS at once.
        listAdapter.register(
            MessageBoxData::class.java,
            MessageBoxItemViewBinder { messageViewModel.deleteAllSession(MessageManager.BOX_SESSIONS) }
        )
        // With the animator removed, each full rebuild swaps rows without a change animation.
        binding.chatList.itemAnimator = null
        binding.chatList.layoutManager = LinearLayoutManager(requireContext())
        binding.chatList.adapter = listAdapter

        // Closing hides the banner only until the next onResume recomputes it.
        binding.closeIcon.setOnClickListener { binding.notificationLayout.isVisible = false }
        binding.openButton.setOnClickListener { openNotificationSettings() }

        // Observers are tied to the view lifecycle, so they are dropped with the view and added
        // again when it is recreated.
        messageViewModel.dialogState.observe(viewLifecycleOwner) { dealt = it; showSessions() }
        eventsViewModel.newEventsCountLiveData.observe(viewLifecycleOwner) {
            if (it is Result2.Success) newEvents = it.data
            showSessions()
        }
        visitorViewModel.unreadCountLiveData.observe(viewLifecycleOwner) {
            if (it is Result2.Success) unreadVisitors = it.data
            showSessions()
        }
        messageViewModel.clear()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from the settings screen with notifications on
        // hides the banner.
        binding.notificationLayout.isVisible =
            !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        eventsViewModel.getNewEventsCounts()
        // Both counts are fetched again on each resume, and each result triggers a rebuild through
        // the observers above.
        visitorViewModel.getUnreadVisitCount(messageViewModel.myUid)
    }

    /**
     * The order is the top entry row, then the box row if it has sessions, then one-to-one chats.
     * With no box sessions and no user sessions the list holds only the top entry, so an
     * empty-list placeholder is added and two rows are shown.
     */
    private fun showSessions() {
        val result = dealt ?: return
        val sessions = ArrayList<MessageDiffItem>()
        sessions.add(TopEntryData(newEvents, unreadVisitors, result.officialSession, result.misuSession))
        if (result.boxSessions.isNotEmpty()) sessions.add(MessageBoxData(result.boxSessions))
        sessions.addAll(result.userSessions)
        if (sessions.size == 1) {
            sessions.add(SessionListErrorEmptyData(SessionListErrorEmptyType.ListEmpty))
        }
        listAdapter.updateList(sessions)
    }

    private fun openNotificationSettings() {
        val context = requireContext()
        // From API 26 the app's own notification settings page exists; older versions open the app
        // details page addressed by a package URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", context.packageName, null))
        }
        startActivity(intent)
    }

    override fun findRoomId(roomId: Long, callback: (Long) -> Unit) {
        // The callback runs only for a success whose nested response data is non-null; failures
        // and null room ids produce no call.
        messageViewModel.findRoomId(roomId).observe(viewLifecycleOwner) { result: Result2<ApiResponse<Long?>> ->
            val data = (result as? Result2.Success)?.data?.data
            if (data != null) callback(data)
        }
    }

    override fun getChatItemUserInfo(userId: Long, callback: (UserInfo) -> Unit) {
        // The callback runs only on success, so a failed lookup leaves the chat row without user
        // info.
        messageViewModel.getUserInfo(userId).observe(viewLifecycleOwner) {
            if (it is Result2.Success) callback(it.data)
        }
    }
}
