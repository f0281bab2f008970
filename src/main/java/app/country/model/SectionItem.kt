/*
 * Header row model carrying a CountrySection, which SectionItemAdapter renders as a title.
 */
package app.country.model

import com.calviren.misu.profile.country.data.CountrySection

class SectionItem(
    val section: CountrySection,
) : ListItem()
