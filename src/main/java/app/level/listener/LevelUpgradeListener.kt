/*
 * Receives level upgrade notifications; it is registered through LevelManager's add and remove
 * methods.
 */
package app.level.listener

import com.calviren.misu.level.data.LevelUpgradeNotify

interface LevelUpgradeListener {
    fun onLevelUpgrade(notify: LevelUpgradeNotify)
}
