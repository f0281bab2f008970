/*
 * Sets the dialog's userInfoList from the Parcelable list under "extra_user_info_list" in its
 * arguments.
 */
package com.calviren.misu.anchor.dialog

import app.route.RouteBinder

class AnchorQuickChatDialog_IBinder : RouteBinder {
                override fun bind(target: Any) {
                val obj = target as AnchorQuickChatDialog
                val bundle = obj.arguments
                // Missing arguments leave the list null.
                obj.userInfoList = bundle?.getParcelableArrayList<com.calviren.misu.profile.data.UserInfo>("extra_user_info_list")
                }
            }
