/*
 * Text watcher that enables the edit fragment's save button only when the trimmed text is
 * non-empty and differs from the fragment's current room name. The other two callbacks are
 * forwarded to a dynamic proxy whose handler does nothing.
 */
package com.calviren.misu.room.attr.setting

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal class RoomNameTextWatcher(private val fragment: RoomNameEditFragment): TextWatcher {

    private val delegate = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher

    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            fragment.binding.saveButton.isEnabled = false
        } else {
            val newName = s.toString().trim()
            // For example, with current name "Lobby", the input " Lobby " trims to an equal
            // string, so save stays disabled.
            if (newName.isNotEmpty() && newName != fragment.currentRoomName) {
                fragment.binding.saveButton.isEnabled = true
            } else {
                fragment.binding.saveButton.isEnabled = false
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        delegate.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        delegate.onTextChanged(s, start, before, count)
    }

    object NoOpInvocationHandler : InvocationHandler {
        /**
         * Ignores every call, and the proxied TextWatcher methods return nothing.
         */
        override fun invoke(proxy: Any, method: Method?, args: Array<out Any>?) {}
    }
}
