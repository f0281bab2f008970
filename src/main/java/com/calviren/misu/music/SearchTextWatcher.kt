/*
 * Ends the fragment's search once the field's text trims to empty. The other two TextWatcher
 * callbacks go to a proxy whose handler returns Unit for every call, so they have no effect.
 */
package com.calviren.misu.music

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class SearchTextWatcher(
    val fragment: MusicFragment
) : InvocationHandler, TextWatcher {

    // No-op proxy that takes the callbacks not handled here
    val proxy = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(
            TextWatcher::class.java,
        ),
        this,
    ) as TextWatcher

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any {
        return Unit
    }

    /**
     * Text with any visible character leaves search unchanged. For example, "  " trims to empty
     * and ends the search.
     */
    override fun afterTextChanged(s: Editable) {
        val input = s.toString().trim()
        if (input.isEmpty()) {
            fragment.finishSearch()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        proxy.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        proxy.onTextChanged(s, start, before, count)
    }
}
