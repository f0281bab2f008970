/*
 * Sealed root of the country list rows; CountryItem and SectionItem extend it.
 */
package app.country.model

sealed class ListItem
