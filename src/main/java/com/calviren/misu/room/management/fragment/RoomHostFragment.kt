/*
 * Lists the room's hosts, drawing hostIds at once and on each change, and forcing a redraw when
 * adminIds changes; admins and the owner get the remove button.
 */
package com.calviren.misu.room.management.fragment

import profile.module.ProfileModule

class RoomHostFragment : RoomManagerFragment() {
    override fun initViews() {
        super.initViews()
        val data = attrViewModel.hostIds.value
        updateData(data)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel.hostIds.observe(viewLifecycleOwner) {
            updateData(it)
        }
        /**如果角色判断发生变化，强制进行更新*/
        attrViewModel.adminIds.observe(viewLifecycleOwner) {
            forceUpdate()
        }
    }

    override fun isShowRemoveBtn(): Boolean {
        return isRoomAdmin(ProfileModule.getCachedUid()) || isRoomOwner(
            ProfileModule.getCachedUid()
        )
    }
}
