/*
 * The callback TagsBinder calls when the user taps their own tags section.
 */
package j.m.c.o0.t.listener

interface TagsClickListener {
    fun onTagsClick()
}
