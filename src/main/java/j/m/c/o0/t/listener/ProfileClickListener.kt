/*
 * Callbacks for taps on the profile header and on a store button, which passes an index.
 */
package j.m.c.o0.t.listener

interface ProfileClickListener {
    fun onProfileClick()

    fun onStoreClick(index: Int)
}
