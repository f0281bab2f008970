/*
 * Binds chat messages that carry an emotion result into a list row showing the sender's member
 * info and, after an asynchronous lookup, either one result image or a three-image grid. The
 * binder creates one ViewHolder per row, and update does the work. It records the bound message,
 * requests member info through a callback and resets the views to the loading state. It then
 * launches a coroutine on the supplied scope that fetches image paths and switches to the UI
 * dispatcher to show them. Both callbacks check the holder's current message before touching
 * views, because holders are reused.
 */
package com.calviren.misu.room.chat.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.emotion.EmotionModule
import app.result.Result2
import app.room.binding.EmotionResultItemBinding
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker
import app.ui.adapter.BindingViewHolder
import chat.message.content.ChatMessage
import chat.message.content.EmotionMessageContent
import chat.message.listener.MessageActionListener
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.emotion.data.EmotionType
import com.calviren.misu.room.data.RoomMember
import com.drakeet.multitype.ItemViewBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmotionResultViewBinder(
    val clickListener: MessageActionListener,
    val memberInfoLister: MemberInfoSource,
    val memberRoomRoleListener: MemberRoleChecker,
    val scope: CoroutineScope,
) : ItemViewBinder<ChatMessage, EmotionResultViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = EmotionResultItemBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    inner class ViewHolder(binding: EmotionResultItemBinding) :
        BindingViewHolder<EmotionResultItemBinding>(binding) {

        /**
         * Holds the message last passed to update. The member callback compares it by sender uid
         * and the coroutine by identity, so late results meant for a recycled row are dropped.
         */
        private var boundMessage: ChatMessage? = null

        private fun showSingleImage(imgUrl: String) {
            binding.loadingView.isVisible = false
            binding.normalEmotionIcon.isVisible = true
            binding.normalEmotionIcon.setImageURI(Uri.parse(imgUrl))
        }

        private fun showImageGrid(imgUrlList: List<String>) {
            // The grid reads indexes 0 to 2, so a shorter list returns here and the row stays in
            // its loading state.
            if (imgUrlList.size < 3) {
                return
            }

            binding.slotMachineLayout.isVisible = true
            binding.loadingView.isVisible = false

            binding.resultIcon1.setImageURI(Uri.parse(imgUrlList[0]))
            binding.resultIcon2.setImageURI(Uri.parse(imgUrlList[1]))
            binding.resultIcon3.setImageURI(Uri.parse(imgUrlList[2]))
        }

        init {
            // Wired once per holder. The avatar click reads boundMessage when clicked, so it
            // follows whatever message the row shows now, and does nothing before the first
            // update.
            binding.memberInfoView.avatarClick = {
                this@ViewHolder.boundMessage?.let {
                    clickListener.onAvatarClick(it.senderUid)
                }
            }

            binding.memberInfoView.mentionUser = { uid: Long, name: String ->
                memberInfoLister.mentionUser(uid, name)
            }
        }

        fun update(message: ChatMessage) {
            this.boundMessage = message
            // Content that is not EmotionMessageContent returns here after the message has been
            // recorded.
            val content = message.content as? EmotionMessageContent ?: return
            val sendUid = message.senderUid
            memberInfoLister.getMemberInfo(sendUid) { member: RoomMember? ->
                // The holder may have been rebound to another message meanwhile
                if (boundMessage == null) {
                    return@getMemberInfo
                }
                // Only the sender uid is compared, so a rebind to another message from the same
                // sender still accepts this member, which is the same person.
                if (sendUid != boundMessage?.senderUid) {
                    return@getMemberInfo
                }

                binding.memberInfoView.bindMember(member, memberRoomRoleListener)

                // A long press mentions the member and returns true to consume the event. With a
                // null member the press is still consumed.
                binding.root.setOnLongClickListener {
                    if (member != null) {
                        memberInfoLister.mentionUser(member.uid, member.name)
                    }
                    true
                }
            }

            // Reset before launching so a recycled row does not show the previous result while the
            // new one loads.
            binding.loadingView.isVisible = true
            binding.slotMachineLayout.isVisible = false
            binding.normalEmotionIcon.isVisible = false
            // The coroutine is not cancelled on rebind; results are applied only while the holder
            // is still bound to this message.
            scope.launch {
                // Slot machine results show three images, other emotions a single one
                if (content.emotionType != EmotionType.SLOT_MACHINE.value) {
                    // A failed fetch falls through, leaving the loading view visible.
                    val resultPathRlt = EmotionModule.fetchEmotionNames(
                        content.emotionId,
                        content.result,
                    )
                    if (resultPathRlt is Result2.Success) {
                        withContext(Dispatcher.instance.uiDispatcher) {
                            // This is an identity check, so an equal but distinct message object
                            // bound since launch still rejects the result.
                            if (boundMessage === message) {
                                showSingleImage(resultPathRlt.data)
                            }
                        }
                    }

                } else {
                    // Slot machine results come back as a list of paths, which showImageGrid needs
                    // to have at least three entries.
                    val resultPathListRlt = EmotionModule.fetchEmotionTags(
                        content.emotionId,
                        content.result,
                    )
                    if (resultPathListRlt is Result2.Success) {
                        withContext(Dispatcher.instance.uiDispatcher) {
                            if (boundMessage === message) {
                                showImageGrid(resultPathListRlt.data)
                            }
                        }

                    }
                }
            }

        }
    }
}
