/*
 * Shows a centered dialog with a four-column grid of users and a text box, and sends one typed
 * message to all of them at once. The user list is set on userInfoList from outside before the
 * views are built, and initViews fills the grid from it. The send button turns the text into a
 * JSON message body and passes it with the uid list to the anchor view model. The dialog closes
 * once the result is a success.
 */
package com.calviren.misu.anchor.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anchor.AnchorModule
import app.anchor.adapter.AnchorUserAdapter
import app.message.data.MessageBody
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.toast.showResultToast
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.data.json.toJson
import com.calviren.misu.anchor.R
import anchor.binding.SendToFriendsBinding
import com.calviren.misu.profile.data.UserInfo

/**
 * 快速向多个主播一键发送消息
 */
class AnchorQuickChatDialog :
    BaseDialogFragment(R.layout.anchor_fragment_anchor_quick_chat) {

    /**
     * Filled by the route binder from the fragment arguments; when null at initViews the dialog
     * dismisses itself.
     */
    var userInfoList: List<UserInfo>? = null

    private val binding by viewBinding(SendToFriendsBinding::bind)

    /**
     * May resolve to null; sendQuickChat then returns without sending.
     */
    private val anchorViewModel by lazyNone {
        AnchorModule.getAnchorViewModel(this)
    }

    private val listAdapter = MultiTypeAdapter()

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnSend.setOnClickListener {
            sendQuickChat()
        }
        listAdapter.register(UserInfo::class.java, AnchorUserAdapter())
        binding.rvSendToFriends.apply {
            layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(GridSpacingItemDecoration(4, DisplayUtils.dp(10f), DisplayUtils.dp(7f), false))
        }
        // Local copy lets the null check smart-cast the mutable property.
        val userInfoList = userInfoList
        if (userInfoList == null) {
            dismiss()
            return
        }
        listAdapter.items = userInfoList
        listAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.bindObject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // ColorDrawable(0) is fully transparent, and dimAmount 0.7 darkens the screen behind.
        window.setLayout(DisplayUtils.dp(320f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }

    private fun sendQuickChat() {
        val message = binding.etInput.text.toString()
        // Empty text, an empty user list or a failed JSON conversion each stop the send without
        // any feedback.
        if (message.isEmpty()) {
            return
        }
        val uidList = userInfoList?.map { it.uid }
        if (uidList.isNullOrEmpty()) {
            return
        }
        val content = MessageBody(0, message).toJson()
        if (content.isNullOrEmpty()) {
            return
        }
        val loadedLiveData =
            anchorViewModel?.quickChat(uids = uidList, content = content) ?: return
        // Every result shows a toast; only Success closes the dialog, so on failure the user can
        // retry.
        loadedLiveData.observe(viewLifecycleOwner) { result ->
            showResultToast(result)
            if (result is Result2.Success) {
                dismiss()
            }
        }
    }
}
