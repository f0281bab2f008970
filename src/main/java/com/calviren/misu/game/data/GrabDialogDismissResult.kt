/*
 * Pairs each grab dialog dismissal outcome with an integer: Opened 1, NoOpened 0.
 */
package com.calviren.misu.game.data

enum class GrabDialogDismissResult(val result: Int) {
    Opened(1),
    NoOpened(0);
}
