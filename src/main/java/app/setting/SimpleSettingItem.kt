/*
 * Minimal SettingItem whose getService returns the item itself.
 */
package app.setting

class SimpleSettingItem : SettingItem {
    override fun getService(): SettingItem {
        return this
    }
}
