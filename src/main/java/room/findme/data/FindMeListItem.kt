/*
 * Sealed base for find-me list rows: user rows and error rows.
 */
package room.findme.data

sealed class FindMeListItem
