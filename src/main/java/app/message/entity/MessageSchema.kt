/*
 * Empty class with no members or behavior.
 */
package app.message.entity

class MessageSchema {
}
