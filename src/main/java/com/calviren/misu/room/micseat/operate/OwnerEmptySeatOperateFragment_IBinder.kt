/*
 * Copies the mic seat index from the fragment's arguments into
 * OwnerEmptySeatOperateFragment.micIndex.
 */
package com.calviren.misu.room.micseat.operate

import app.route.RouteBinder
import com.calviren.misu.room.sdk.data.MicIndex

class OwnerEmptySeatOperateFragment_IBinder: RouteBinder {


    override fun bind(target: Any) {
        val fragment = target as OwnerEmptySeatOperateFragment
        // Without arguments micIndex keeps its value; with arguments, a missing or non-MicIndex
        // entry sets it to null.
        fragment.micIndex=if (fragment.arguments==null){fragment.micIndex }else{
            (if (fragment.arguments==null){null}else(fragment.arguments?.getSerializable("extra_mic_seat_index")))
        as?MicIndex?:null
        }

    }
}
