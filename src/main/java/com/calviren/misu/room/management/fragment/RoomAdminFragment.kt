/*
 * Lists the room's admins: it draws the current adminIds value at once, redraws on each change,
 * and only the room owner gets the remove button.
 */
package com.calviren.misu.room.management.fragment

import profile.module.ProfileModule

class RoomAdminFragment : RoomManagerFragment() {
    override fun initViews() {
        super.initViews()
        val data = attrViewModel.adminIds.value
        updateData(data)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel.adminIds.observe(viewLifecycleOwner) {
            updateData(it)
        }
        // A host change forces a redraw, because roles shown in the list may have shifted.
        attrViewModel.hostIds.observe(viewLifecycleOwner) {
            forceUpdate()
        }
    }

    override fun isShowRemoveBtn(): Boolean {
        return isRoomOwner(ProfileModule.getCachedUid())
    }
}
