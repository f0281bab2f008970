/*
 * Statistics event named mic_emoji whose btn parameter is exposed through buttonParam for callers
 * to fill.
 */
package room.stats.emoji

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class MicEmojiStatEvent(override val action: StatAction) : BaseStatEvent("mic_emoji") {
    private val buttonEvent = ParamSetter("btn")

    fun buttonParam() = buttonEvent
}
