/*
 * Watches the code field for VerCodeActivity. The before- and on-change callbacks go to a proxy
 * backed by NoOpInvocationHandler and so do nothing. Only afterTextChanged acts, asking the
 * activity to refresh its done button.
 */
package com.calviren.misu.setting.security.vercode

import android.text.Editable
import android.text.TextWatcher

import java.lang.reflect.Proxy

class VerCodeTextWatcher(private val activity: VerCodeActivity) : TextWatcher {

    private val proxy: TextWatcher

    init {
        proxy = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        proxy.beforeTextChanged(charSequence, start, count, after)
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        proxy.onTextChanged(charSequence, start, before, count)
    }

    override fun afterTextChanged(s: Editable) {
        // Runs after every edit, deletions included, so the button follows the field's current
        // length.
        activity.updateSubmitButton()
    }
}
