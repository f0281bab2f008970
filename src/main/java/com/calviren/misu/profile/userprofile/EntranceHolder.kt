package com.calviren.misu.profile.userprofile

/**
 * How many leading entries of the profile list are entrance items: the view model sets it when it
 * builds the list, the gift wall spacing skips that many before its column math.
 */
object EntranceHolder {
    var sharedEntrance: Int = 0

    fun setTargetCount(count: Int) {
        sharedEntrance = count
    }
}
