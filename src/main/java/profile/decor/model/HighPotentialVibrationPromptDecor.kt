package profile.decor.model

import com.calviren.misu.profile.decorate.data.DecorType

/**
 * 是否开启高潜期震动提示
 */
data class HighPotentialVibrationPromptDecor(
    val open: Int
) : BaseDecor(DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT)
