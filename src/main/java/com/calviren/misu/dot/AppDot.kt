/*
 * Lazily builds one Dot under the label "MeDot" that groups fansDot, familyDot and hostManageDot,
 * created on first read of meDot.
 */
package com.calviren.misu.dot

import com.calviren.frame.dot.Dot
import com.calviren.misu.follow.dot.fansDot
import com.calviren.misu.profile.dot.familyDot
import com.calviren.misu.profile.dot.hostManageDot

val meDot: Dot by lazy {
    Dot(
        arrayListOf(
            fansDot,
            familyDot,
            hostManageDot
        ),
        "MeDot"
    )
}
