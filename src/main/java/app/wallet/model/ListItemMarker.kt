/*
 * Declares an empty marker interface with no members, used only for tagging types.
 */
package app.wallet.model

interface ListItemMarker
