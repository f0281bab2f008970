/*
 * Describes one mic seat: the user sitting on it, its status code, when the user went on and which
 * seat index it is. The companion factory builds the usual starting states.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.room.data.MicSeatStatus.LOCK
import com.calviren.misu.room.data.MicSeatStatus.MUTE
import com.calviren.misu.room.data.MicSeatStatus.NORMAL
import com.calviren.misu.room.sdk.data.MicIndex.HOST
import com.calviren.misu.room.sdk.data.MicIndex.MIC_OFF

// 麦位信息
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatInfo(@SerializedName("micUid") val micUid: Long,
                       @SerializedName("micSeatStatus") @Required val micStatus: Int,
                       @SerializedName("ts") val micOnTs: Long,
                       var micIndex: Int = MIC_OFF.index) {

    /**
     * Lock and mute are both read from the single micStatus code by comparing it against
     * MicSeatStatus values.
     */
    fun isLocked(): Boolean = micStatus == LOCK.status
    /**
     * isMicOff stays true until micIndex, the only var field, is moved away from MIC_OFF.index.
     */
    fun isMicOff(): Boolean = micIndex == MIC_OFF.index
    fun isMuted(): Boolean = micStatus == MUTE.status
    /**
     * A zero or negative uid means no one occupies the seat, as in createEmpty and
     * createHostEmpty.
     */
    fun isNoUser(): Boolean = micUid <= 0

    companion object MicSeatInfoFactory {

        fun createEmpty() : MicSeatInfo {
            return MicSeatInfo(0, NORMAL.status, 0, MIC_OFF.index)
        }

        fun createWithUid(micUid: Long) : MicSeatInfo {
            return MicSeatInfo(micUid, NORMAL.status, 0, MIC_OFF.index)
        }

        fun createHost(micUid: Long) : MicSeatInfo {
            // Only createHost stamps micOnTs with the current time; the other factories leave it
            // at zero.
            return MicSeatInfo(micUid, NORMAL.status, System.currentTimeMillis(), HOST.index)
        }

        fun createHostEmpty() : MicSeatInfo {
            return MicSeatInfo(0, NORMAL.status, 0, HOST.index)
        }

    }

}
