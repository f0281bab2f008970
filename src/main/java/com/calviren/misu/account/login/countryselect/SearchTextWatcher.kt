/*
 * Forwards each finished edit of the country search field to the fragment's view model as a filter
 * string. The other two TextWatcher callbacks go to a dynamic proxy that does nothing, so only
 * afterTextChanged has an effect.
 */
package com.calviren.misu.account.login.countryselect

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class SearchTextWatcher(private val fragment: CountrySelectFragment) : TextWatcher {
    // No-op proxy that receives the callbacks this watcher does not handle
    private val delegate = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf<Class<*>>(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher


    override fun afterTextChanged(text: Editable) {
        // Runs after every change, including clearing the field, so an empty field filters with an
        // empty string.
        fragment.countrySelectViewModel.filterCountries(text.toString())
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        delegate.beforeTextChanged(text, start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        delegate.onTextChanged(text, start, before, count)
    }

    /**
     * Ignores the method and its arguments. Every TextWatcher method returns void, so a call
     * through the proxy simply completes.
     */
    private object NoOpInvocationHandler : InvocationHandler {
        @Throws(Throwable::class)
        override fun invoke(proxy: Any, method: Method, args: Array<Any?>?) {
        }
    }
}
