/*
 * Marks a settings module type as a BaseModule over itself.
 */
package app.setting

import app.base.BaseModule

interface SettingItem : BaseModule<SettingItem>
