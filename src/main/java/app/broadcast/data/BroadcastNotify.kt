/*
 * Acts as a marker type for broadcast notifications; it declares no members.
 */
package app.broadcast.data

interface BroadcastNotify
