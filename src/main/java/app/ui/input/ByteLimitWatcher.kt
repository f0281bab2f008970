/*
 * Keeps an EditText within maxBytes of UTF-8. beforeTextChanged saves the text while it fits.
 * onTextChanged restores the saved text after an overflowing edit. afterTextChanged passes the
 * byte length to onLengthChanged only when it fits.
 */
package app.ui.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.log.Logger2 as Logger

class ByteLimitWatcher(
    val editText: EditText,
    val maxBytes: Int,
    private val onLengthChanged: (length: Int) -> Unit
) : TextWatcher {
    var lastText: String? = ""
        private set

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // With maxBytes 4, "abcd" is saved. Typing "é" (2 bytes) makes 6 bytes, so onTextChanged
        // puts "abcd" back.
        if (s.toString().toByteArray().size <= maxBytes) {
            lastText = s?.toString()
        }
        Logger.log("textLog: before: $s")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.log("textLog: on: $s")
        // Over the byte limit: restore the last accepted text
        if (s != null && s.toString().toByteArray().size > maxBytes) {
            editText.setText(lastText)
            // Restoring the text moves the cursor to the end.
            editText.setSelection(editText.text.length)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        Logger.log("textLog: after: $s")
        val length = s?.toString()?.toByteArray()?.size ?: 0
        if (length <= maxBytes) {
            onLengthChanged.invoke(length)
        }
    }
}
