package family.data

import android.text.InputFilter
import android.text.Spanned

/**
 * Caps a field at maxLength characters, counting each code point (an emoji among them) as one.
 */
class EmojiLengthFilter(private val maxLength: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = Character.codePointCount(dest, 0, dest.length) - Character.codePointCount(dest, dstart, dend)
        val room = maxLength - kept
        val added = Character.codePointCount(source, start, end)
        return when {
            room >= added -> null
            room <= 0 -> ""
            else -> source.subSequence(start, source.toString().offsetByCodePoints(start, room))
        }
    }
}
