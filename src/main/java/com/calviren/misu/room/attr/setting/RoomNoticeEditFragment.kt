/*
 * Bottom dialog for editing a room's notice. loadData fills the edit box from the view model's
 * room info and keeps that text as the current notice. NoticeTextWatcher enables the save button
 * only while the trimmed input is non-empty and differs from that notice. Save sends the trimmed
 * text to the view model, dismisses on success or shows the failure, then reports a stat event
 * either way.
 */
package com.calviren.misu.room.attr.setting

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import app.result.Result2 as Result
import app.ui.toast.showFailure
import com.calviren.frame.mvvm.view.viewBinding
import app.room.binding.RoomNoticeEditBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.frame.commonui.widget.KeyboardBottomDialogFragment
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.stat.RoomSettingStatEvent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class RoomNoticeEditFragment : KeyboardBottomDialogFragment(R.layout.room_fragment_room_notice_edit) {

    override val fgTag: String = TAG
    private val binding by viewBinding(RoomNoticeEditBinding::bind)
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    /**
     * The watcher compares trimmed input against this. It stays "" if loadData finds no room info.
     */
    private var currentRoomNotice: String = ""

    /**
     * The field is set before setText because setText notifies attached TextWatchers
     * synchronously, so the watcher compares against the new notice and leaves save disabled.
     */
    private fun updateRoomNotice(currentRoomNotice: String) {
        this.currentRoomNotice = currentRoomNotice
        binding.editText.setText(currentRoomNotice)
    }

    override fun initViews() {
        binding.editText.addTextChangedListener(NoticeTextWatcher(this))
        binding.saveButton.setOnClickListener {
            // Trimmed the same way as in the watcher, so "  hi  " is saved as "hi".
            val notice = binding.editText.text.toString().trim()
            attrViewModel.updateRoomNotice(notice).observe(viewLifecycleOwner) { response ->
                var result = CommonEventValue.Result.SUCCESS
                var errorType = ""
                when (response) {
                    is Result.Success<*> -> {
                        dismiss()
                    }

                    is Result.Failure -> {
                        response.showFailure()
                        result = CommonEventValue.Result.FAILED
                        errorType = response.error.statError
                    }

                    else -> {}
                }
                // Runs once for every response the observer receives, after the branch has run.
                RoomSettingStatEvent.reportEdit(
                    RoomSettingStatEvent.Action.EDIT_ROOM_ANNOUNCEMENT,
                    result,
                    errorType
                )
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // When getRoomInfo returns null, neither the field nor the edit text is changed.
        attrViewModel.getRoomInfo()?.apply {
            updateRoomNotice(notice)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume, not only on first display.
        binding.editText.requestFocus()
    }

    private class NoticeTextWatcher(private val fragment: RoomNoticeEditFragment) : TextWatcher {

        /**
         * Both pass-through callbacks forward to this proxy, and its handler does nothing.
         */
        private val delegate = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            delegate.onTextChanged(s, start, before, count)
        }

        /**
         * With the notice "Welcome", the input " Welcome " trims to the notice and disables save,
         * blank input disables it, and "Hi" enables it.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (editable == null) {
                fragment.binding.saveButton.isEnabled = false
                return
            }
            val text = editable.toString().trim()
            if (text.isNotEmpty() && text != fragment.currentRoomNotice) {
                fragment.binding.saveButton.isEnabled = true
            } else {
                fragment.binding.saveButton.isEnabled = false
            }
        }


        // 空实现的 InvocationHandler，代理未使用的 TextWatcher 回调
        private object NoOpHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {}
        }
    }

    companion object {
        /**
         * Also supplied as fgTag.
         */
        const val TAG = "RoomNoticeEditFragment"
    }
}
