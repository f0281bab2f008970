/*
 * Data holder for a country's code, names, area code and flag text, with mutable name fields.
 */
package account.login.countryselect.model

data class Country(
    val countryCode: String,
    var countryName: String,
    val areaCode: String,
    val nationalFlag: String = "",
    var localeName: String = "",
)
