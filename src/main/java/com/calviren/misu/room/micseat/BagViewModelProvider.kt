/*
 * Looks up a seats template's bag view model via BagModule; the result may be null.
 */
package com.calviren.misu.room.micseat

import app.bag.BagModule
import bag.viewmodel.BagViewModelContract

val BagViewModelProvider: (BaseSeatsTemplate<*, *>) -> BagViewModelContract? = { it: BaseSeatsTemplate<*, *> ->
    BagModule.provideViewModel(it)
}
