/*
 * Send-message list entry that carries only an empty-or-error type.
 */
package j.m.c.h0.session

import com.calviren.misu.message.data.SendMessageEmptyErrorType

data class SendMessageEmptyItem(val type: SendMessageEmptyErrorType) : SendMessageItem() {
}
