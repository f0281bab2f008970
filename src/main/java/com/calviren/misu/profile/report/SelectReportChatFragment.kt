/*
 * A bottom dialog that lists the messages the reported user sent in their recent conversation with
 * the current user, lets the viewer check some of them, and passes the chosen message IDs on to
 * the reason-selection dialog. The router binding in onCreate fills uid from the arguments.
 * loadData requests the recent records for both uids, and the observer turns each success into
 * chatList and shows the report button. The choice listener keeps choiceChatMsgIdList in step with
 * the checked items. submitReport packs uid, the chat report type and those IDs into the next
 * dialog's arguments, then dismisses this one.
 */
package com.calviren.misu.profile.report

import android.os.Bundle
import android.view.View
import app.result.Result2 as Result
import app.route.Router
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.widget.choice.ChatChoiceListener
import app.widget.choice.ChatChoiceModel
import message.MessageServiceModule
import profile.module.ProfileModule
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.ReportType
import app.profile.binding.ProfileReportBinding

class SelectReportChatFragment :
    BottomDialogFragment(R.layout.profile_fragment_select_report_chat) {

    companion object {
        fun create(): SelectReportChatFragment {
            return SelectReportChatFragment()
        }
    }

    /**
     * Stays 0 until the router binding sets it; it decides which conversation is loaded and whose
     * messages are offered.
     */
    var uid: Long = 0

    private val msgViewModel by lazy { MessageServiceModule.getMessageViewModel(this) }

    private val binding: ProfileReportBinding by FragmentViewBindings.viewBinding(this, ProfileReportBinding::bind)

    private var chatList = ArrayList<ChatChoiceModel>()

    private var choiceChatMsgIdList = ArrayList<String>()

    override fun initViews() {
        super.initViews()
        binding.choiceList.onCheckChangeListener = object : ChatChoiceListener {
            override fun onChatChoicesChanged(chosenModelList: List<ChatChoiceModel>) {
                binding.reportButton.isEnabled = chosenModelList.isNotEmpty()
                // The list is replaced on every change, so submitReport always sends the latest
                // selection; IDs become strings to fit the string array-list argument.
                choiceChatMsgIdList = chosenModelList.map {
                    it.messageId.toString()
                }.toCollection(ArrayList())
            }

        }
        // Hidden until the first successful result arrives.
        binding.reportButton.visibility = View.GONE
        binding.reportButton.setOnClickListener {
            submitReport()
        }
    }

    override fun loadData() {
        super.loadData()
        // If msgViewModel is null, nothing is requested and the report button stays hidden.
        msgViewModel?.getLatestMsgRecords(listOf(ProfileModule.getCachedUid(), uid))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        msgViewModel?.recentList?.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                // Cleared on each success so that a repeated emission replaces the list instead of
                // appending to it.
                chatList.clear()
                // The index is the position in the full msgList, not in chatList, so skipped
                // messages leave gaps; keeping messages 0 and 2 gives choices indexed 0 and 2.
                result.data.msgList.forEachIndexed { index, content ->
                    // only messages sent by the reported user can be chosen
                    if (content.sender == uid) {
                        val value = MessageServiceModule.toSpannedBody(content)
                        // Messages whose spanned body is null or empty are not offered.
                        if (!value.isNullOrEmpty()) {
                            // An empty URL is used when no cached user info exists for uid.
                            val url = ProfileModule.getCachedUserInfo(uid)?.url ?: ""
                            chatList.add(
                                ChatChoiceModel(
                                    index, url, text = value,
                                    messageId = content.messageId,
                                )
                            )

                        }
                    }
                }
                // Shown even when chatList is empty; it is enabled only once something is checked.
                binding.reportButton.visibility = View.VISIBLE
                binding.choiceList.setChoiceModelList(chatList)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets uid from the "extra_uid" argument, whether it is a long or a numeric string.
        Router.instance.bindObject(this)
    }

    private fun submitReport() {
        val bundle = Bundle()
        bundle.putLong("extra_uid", uid)
        bundle.putSerializable("extra_report_type", ReportType.IM_CHAT)
        bundle.putStringArrayList("extra_report_items", choiceChatMsgIdList)
        // The reason dialog is shown through the parent fragment manager, so it does not depend on
        // this dialog, which is dismissed right after.
        SelectReportReasonFragment::class.java.newInstance().apply {
            arguments = bundle
        }.show(parentFragmentManager)
        dismiss()
    }


}
