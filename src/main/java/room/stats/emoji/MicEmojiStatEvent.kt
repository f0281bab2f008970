package room.stats.emoji

import app.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

/**
 * Statistics event under the "mic_emoji" key; the action is fixed at construction and returned
 * unchanged.
 */
class MicEmojiStatEvent(private val action: StatAction) : BaseStatEvent("mic_emoji") {
    private val buttonEvent = BaseStatEvent.ParamSetter("btn")

    override fun getAction() = action
    fun buttonParam() = buttonEvent
}
