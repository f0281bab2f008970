/*
 * Gets a seats template's emotion view model from EmotionModule; callers must handle a null
 * result.
 */
package com.calviren.misu.room.micseat

import app.emotion.EmotionModule
import app.emotion.viewmodel.EmotionViewModelContract

val EmotionViewModelProvider: (BaseSeatsTemplate<*, *>) -> EmotionViewModelContract? = { it: BaseSeatsTemplate<*, *> ->
    EmotionModule.obtainViewModel(it)
}
