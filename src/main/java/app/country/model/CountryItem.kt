/*
 * Row model for one country: flag image URL, code and display name.
 */
package app.country.model

class CountryItem(
    val nationFlag: String,
    val countryCode: String,
    val country: String
) : ListItem()
