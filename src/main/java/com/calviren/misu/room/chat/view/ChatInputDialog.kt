/*
 * Runs a bottom-sheet composer that sends a room chat message as plain text, as a mention, or as
 * an uploaded image. Text goes from the edit field into a ChatMessage sent through
 * ChatMessageViewModel, and the sendResult observer later re-enables the button, clears the
 * mention and dismisses. Images go from the selection observer to onImageSelectResult, then
 * through scaling and compression, an upload check and an image send, and the intermediate files
 * are deleted afterwards. mentionUid is shared by the arguments, the send click, the delete key
 * and clearMention.
 */
package com.calviren.misu.room.chat.view

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.ui.util.FragmentUtils
import app.imageselect.process.CompressProcessor
import app.imageselect.process.ImageProcessor
import app.imageselect.process.ScaleDownProcessor
import app.imageselect.viewmodel.ViewModelFactory
import app.log.Logger2
import app.resource.ResourceUtils
import app.result.Result2
import app.ui.toast.showFailure
import app.ui.toast.showToast
import app.ui.view.ViewUtils
import app.util.FileUtils
import app.util.UiHelper
import profile.module.ProfileModule
import chat.message.content.ChatMessage
import chat.message.content.ImageMessage
import chat.message.content.MentionMessage
import chat.message.content.TextMsgContent
import app.room.factory.RoomViewModelFactory
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.commonui.widget.KeyboardBottomDialogFragment
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.imageselect.SelectImageLifecycleObserver
import com.calviren.frame.imageselect.processor.ImageProcessorViewModel
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.R
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.stat.InputBoxStatEvent
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import app.room.binding.ChatInputBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class ChatInputDialog : KeyboardBottomDialogFragment(R.layout.room_dialog_chat_message_input){
    companion object {
        const val TAG = "ChatInputDialog"

        const val EXTRA_UID = "extra_uid"
        const val EXTRA_INPUT_PARAM = "ChatInputParam"
    }

    /**
     * Zero means there is no mention. Any other value makes the send button build a MENTION
     * message that carries the text shown in mentionView.
     */
    private var mentionUid = 0L

    private val binding by FragmentViewBindings.viewBinding(this, ChatInputBinding::bind)

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    private val imageProgressViewModel by viewModels<ImageProcessorViewModel> { ViewModelFactory() }

    /**
     * Lazy, so requireActivity is first called in onViewCreated, where the observer is registered.
     * Only path and url are forwarded, and source and resultCode are ignored.
     */
    private val selectImageObserver by lazy {
        object : SelectImageLifecycleObserver(requireActivity().activityResultRegistry) {
            override fun onImageSelected(source: String, resultCode: Int, path: String?, url: String?) {
                onImageSelectResult(path, url)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.editText.addTextChangedListener(SendIconTextWatcher(this))

        // Acts only on ACTION_DOWN. Delete on an empty field with a visible mention removes the
        // mention and consumes the key. Every other case returns false, so the field handles the
        // key normally.
        binding.editText.setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DEL -> {
                            if (binding.editText.text.isEmpty() && binding.mentionView.isVisible) {
                                clearMention()
                                return true
                            }
                        }
                    }
                }
                return false
            }

        })

        binding.sendButton.setOnClickListener {
            // Trimmed, so input made only of whitespace shows the empty-input toast and nothing is
            // sent.
            val content = binding.editText.text.toString().trim()
            if (content.isEmpty()) {
                showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_input_empty))
                return@setOnClickListener
            }
            // Stays unclickable until the sendResult observer sets it back, so a second tap cannot
            // send again before a result arrives.
            binding.sendButton.isClickable = false

            // The mention payload carries the trimmed text, the target uid and the display text of
            // mentionView.
            val chatMessage = if (mentionUid != 0L) {
                ChatMessage.create(MessageType.MENTION, MentionMessage(content, mentionUid, binding.mentionView.text.toString()))
            } else {
                ChatMessage.create(MessageType.TEXT, TextMsgContent(content))
            }
            chatMessageViewModel.sendChatMessage(chatMessage)
        }

        binding.chooseImageButton.setOnClickListener {
            val profile = ProfileModule.getCurrentUser()
            val level = profile?.level ?: 0
            // A missing user counts as level 0. For example, level 2 shows the limit dialog, while
            // level 3 or higher opens the picker.
            if (level < 3) {
                CommonDialog.Builder()
                    .setMessage(ResourceUtils.getString(R.string.room_chat_img_limit))
                    .setDismissAfterClick(false)
                    .build()
                    .show(parentFragmentManager)
            } else {
                // Hidden before the picker opens. onImageSelectResult shows it again if the
                // selection gives no usable path or url.
                UiHelper.hideKeyboard(binding.editText)
                selectImageObserver.startSelectImage("", null)
            }
        }

        // The mention view is shown only when the arguments hold both a non-zero uid and non-empty
        // display text.
        mentionUid = arguments?.getLong(EXTRA_UID) ?: 0L
        val input = arguments?.getString(EXTRA_INPUT_PARAM)
        if (!input.isNullOrEmpty() && mentionUid != 0L) {
            ViewUtils.show(binding.mentionView)
            binding.mentionView.text = input
        }
    }

    /**
     * Resets the text, the visibility and the uid together, so the next send builds a plain TEXT
     * message.
     */
    private fun clearMention() {
        binding.mentionView.setText("")
        ViewUtils.hide(binding.mentionView)
        mentionUid = 0L
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Receives results for both text and image sends, since both go through sendChatMessage.
        // The stat event reports SUCCESS only for Result2.Success and FAILED for any other result.
        // The log and the report run whatever the outcome.
        chatMessageViewModel.sendResult.observe(viewLifecycleOwner) {
            binding.sendButton.isClickable = true
            if (it is Result2.Success) {
                clearMention()
                dismiss()
            } else if (it is Result2.Failure) {
                showFailure(it)
            }
            Logger2.log("tag_room_chat", "observeViewModel", it)

            InputBoxStatEvent.createEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.set(InputBoxStatEvent.Btn.SEND_MESSAGE)
                result.set(if (it is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            }.report()
        }
    }

    /**
     * 自动弹起软键盘
     */
    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, and this is also the first access that creates the lazy
        // observer.
        viewLifecycleOwner.lifecycle.addObserver(selectImageObserver)
    }

    private fun onImageSelectResult(path: String?, url: String?) {
        // The selection callback can arrive after the fragment is no longer active, and then it is
        // ignored.
        if (!FragmentUtils.isFragmentActive(this)) return

        // A cancelled or empty selection uploads nothing and brings the keyboard back.
        if (path.isNullOrEmpty() || url.isNullOrEmpty()) return UiHelper.showKeyboard(binding.editText)
        val processors = listOf<ImageProcessor>(
            ScaleDownProcessor(
                1200,
                1200
            ),
            CompressProcessor(800, 50)
        )

        // The loading state stays until the upload check returns, whether it succeeds or fails.
        showLoading()
        imageProgressViewModel.processImage(originFilePath = path, processorList = processors)
            .observe(viewLifecycleOwner) { result ->
                chatMessageViewModel.uploadAndCheckChatImage(result.resultPath)
                    .observe(viewLifecycleOwner) {
                        dismissLoading()
                        // The intermediate files are removed after every upload result, success or
                        // failure.
                        deleteProcessedImage(result.processPath)
                        if (it is Result2.Success) {
                            // The image message uses the uploaded URL from it.data and the width
                            // and height reported by processing. Its outcome then arrives through
                            // the sendResult observer.
                            chatMessageViewModel.sendChatMessage(
                                ChatMessage.create(
                                    MessageType.IMAGE,
                                    ImageMessage(
                                        url = it.data,
                                        width = result.imageWidth,
                                        height = result.imageHeight
                                    )
                                )
                            )
                        } else if (it is Result2.Failure) {
                            showFailure(it)
                        }
                    }
            }
    }

    /**
     * 删除发送图片前处理过的中间文件
     */
    private fun deleteProcessedImage(processPaths: List<String>) {
        // The files are deleted on the IO executor, so the observer callback that triggers this
        // does not wait on file work.
        Dispatcher.instance.ioExecutor.execute {
            processPaths.forEach {
                FileUtils.deleteFile(it)
            }
        }
    }

    override val fgTag: String
        get() = TAG

    private fun updateBtnSendIcon(enable: Boolean) {
        // Any throwable from setting the image is caught and ignored, so the previous icon stays.
        try {
            if (enable) {
                binding.sendButton.setImageResource(R.drawable.room_message_send)
            } else {
                binding.sendButton.setImageResource(R.drawable.room_message_send_disable)
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * 根据输入内容切换发送按钮图标，其余回调交给空实现的代理
     */
    class SendIconTextWatcher(private val room: ChatInputDialog) : TextWatcher {

        /**
         * Every call on this proxy goes to NoOpInvocationHandler, so the forwarded
         * beforeTextChanged and onTextChanged calls have no effect.
         */
        private val noOpWatcher =
            (Proxy.newProxyInstance(TextWatcher::class.java.classLoader, arrayOf<Class<*>>(
                TextWatcher::class.java), NoOpInvocationHandler)) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            noOpWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noOpWatcher.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            // Trims like the send click does, so whitespace-only text shows the disabled icon.
            if (TextUtils.isEmpty(s.toString().trim())) {
                room.updateBtnSendIcon(false)
            } else {
                room.updateBtnSendIcon(true)
            }
        }

        object NoOpInvocationHandler : InvocationHandler {
            /**
             * Returns Unit for every method. The only calls routed here are TextWatcher methods,
             * and they all return nothing.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?) {

            }
        }
    }
}
