/*
 * Sealed root for the party list row types, each of which overrides isSameContent from DiffItem.
 */
package app.party.module.model

sealed class PartyListItem : DiffItem
