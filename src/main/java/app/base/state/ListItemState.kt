package app.base.state

import com.airbnb.mvrx.MavericksState

/**
 * The Mavericks state of a screen that shows one list of items.
 */
interface ListItemState : MavericksState
