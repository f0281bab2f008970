/*
 * Carries a sent emotion's room id, sender uid, result index and EmotionInfo; EmotionNotify names
 * the same type.
 */
package app.emotion.data

import com.calviren.misu.emotion.data.EmotionInfo

data class SendEmotionNotify(
    val roomId: Long,
    val fromUid: Long,
    val resultIndex: Int,
    val emotionInfo: EmotionInfo
)
typealias EmotionNotify = SendEmotionNotify
