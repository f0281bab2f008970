/*
 * Exposes a nullable pair of a Long and a list of user labels as LiveData.
 */
package app.profile.viewmodel2

import androidx.lifecycle.LiveData
import app.profile.label.UserLabel

interface RankRepository {
    val rankList: LiveData<Pair<Long, List<UserLabel>>?>
}
