/*
 * Supplies the current user's uid as observable `LiveData`, which may be null.
 */
package app.rank.viewmodel

import androidx.lifecycle.LiveData

interface UidProvider {
    /**
     * 当前User UID
     */
    val uidLiveData : LiveData<Long>?
}
