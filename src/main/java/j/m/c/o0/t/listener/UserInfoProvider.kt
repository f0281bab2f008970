/*
 * Tells binders whether the shown profile belongs to the current user.
 */
package j.m.c.o0.t.listener

interface UserInfoProvider {
    fun isUserSelf(): Boolean
}
