/*
 * Common base for send-message list entries; it declares no members.
 */
package j.m.c.h0.session

abstract class SendMessageItem {
}
