/*
 * Profile item with a title and display flags; defaults give a visible section at index 0.
 */
package app.profile.data

data class ProfileSectionData(
    var title: String = "",
    var visible: Boolean = true,
    var showStore: Boolean = false,
    var hideArrow: Boolean = false,
    var index: Int = 0
) : ProfileBaseData()
