/*
 * Keeps two bag ids, the largest one seen and the largest one marked, in the "pref_bag" shared
 * preferences through UserPrefKey delegates, and gives PrefsDelegate the cached profile uid. Both
 * save methods store the largest bagId found in a list.
 */
package com.calviren.misu.gift

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil
import com.calviren.misu.bag.data.BagGiftInfo

object BagLocalPref : PrefsDelegate(
    { AppUtil.appContext.getSharedPreferences("pref_bag", Context.MODE_PRIVATE) },
    { ProfileModule.getCachedUid().toString() }
) {

    private val maxBagIdPref = UserPrefKey("key_bag_max_id", 0L)

    var maxBagId by maxBagIdPref

    private val maxMarkedBagIdPref = UserPrefKey("key_bag_marked_max_id", 0L)

    var maxMarkedBagId by maxMarkedBagIdPref

    /**
     * Saves the largest bagId of the list as the max marked bag id.
     */
    fun saveMaxMarkedBagId(bagList: List<BagGiftInfo>?) {
        if (bagList.isNullOrEmpty()) {
            return
        }
        try {
            // Sorting in ascending order puts the largest id last, so ids 5, 12, 3 become 3, 5, 12
            // and 12 is stored, even if the old value was larger.
            val sortList = bagList.sortedBy { it.bagId }
            val maxBagId = sortList[sortList.size - 1].bagId
            maxMarkedBagId = maxBagId
        } catch (ignored: Throwable) {

        }
    }

    // Works like saveMaxMarkedBagId but writes maxBagId, and an empty list leaves it unchanged.
    fun saveMaxBagId(bags: List<BagGiftInfo>) {
        if (bags.isEmpty()) {
            return
        }
        try {
            val sortList = bags.sortedBy { it.bagId }
            val maxBagId = sortList[sortList.size - 1].bagId
            this.maxBagId = maxBagId
        } catch (ignored: Throwable) {

        }
    }
}
