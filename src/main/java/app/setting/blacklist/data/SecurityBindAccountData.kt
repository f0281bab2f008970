/*
 * Holds the security status and linked Facebook, Google and phone details for one row, and
 * implements DiffableItem so list contents can be compared field by field.
 */
package app.setting.blacklist.data

/**
 * Seurity Account
 *
 */
data class SecurityBindAccountData(
    // 是否安全
    val isSafe: Boolean,
    // FB昵称
    val facebookNickName: String,
    // GG昵称
    val googleNickName: String,
    // 手机号
    val phoneNumber: String,
) : DiffableItem {

    /**
     * True only for another SecurityBindAccountData whose four fields all match; any other
     * DiffableItem type compares unequal.
     */
    override fun isSameAs(newItem: DiffableItem): Boolean {
        return newItem is SecurityBindAccountData
                && newItem.isSafe == this.isSafe
                && newItem.facebookNickName == this.facebookNickName
                && newItem.googleNickName == this.googleNickName
                && newItem.phoneNumber == this.phoneNumber
    }
}
