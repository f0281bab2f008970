/*
 * Copies the serialized result list from the dialog's arguments into resultList, and keeps any
 * list already set when there are no arguments.
 */
package com.calviren.misu.room.sud.dialog

import app.route.RouteBinder
import com.calviren.misu.room.sud.dialog.data.RoomGameResultData

class TeenPattieGameResultDialog_IBinder : RouteBinder {

    override fun bind(target: Any) {
        val obj: TeenPattieGameResultDialog = target as TeenPattieGameResultDialog
        val sp = if (obj.getArguments() == null) {
            obj.resultList
        } else {
            val value: Any? =
                if (obj.getArguments() == null) null else obj.getArguments()!!.getSerializable(
                    "extra_result_list"
                )
            // A missing key, or a value of another type, gives null and clears resultList.
            value as? ArrayList<RoomGameResultData>
        }
        obj.resultList = sp
    }
}
