/*
 * Declares a marker interface with no members for tagging chat items.
 */
package chat.message.listener

interface ChatItemTag
