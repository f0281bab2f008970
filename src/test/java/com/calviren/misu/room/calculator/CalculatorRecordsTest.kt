/*
 * Checks that the calculator view model built by the room factory publishes a push's score map
 * while the push's calState is 3, then clears it when a later push carries calState 1. One test
 * feeds the two pushes in that order and reads the records and state live data after each.
 */
package com.calviren.misu.room.calculator

import app.room.data.model.UserScoreNotify
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.calculator.timing.CalculatorViewModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room factory's calculator view model shows a score push's records only while the calculator runs. */
@RunWith(RobolectricTestRunner::class)
class CalculatorRecordsTest {
    /**
     * Gson builds each push from one JSON template, so only calState changes between calls. The
     * test expects the score entry "7":12 back as 7L to 12L.
     */
    private fun notify(state: Int) = Gson().fromJson(
        """{"score":{"7":12},"calMode":1,"calState":$state,"time":100,"roomId":5}""", UserScoreNotify::class.java
    )

    @Test
    fun recordsShowOnlyWhileStarting() {
        val vm = RoomViewModelFactory().create(CalculatorViewModel::class.java)
        vm.handleRecord(notify(3))
        assertEquals(mapOf(7L to 12L), await(vm.getRecordsData()))
        // The state data pairs calState with calMode: 3 and this push's mode 1.
        assertEquals(Pair(3, 1), vm.getStateData().value)

        vm.handleRecord(notify(1))
        // Clearing may land later, so the test waits for an empty map before asserting.
        idleUntil { vm.getRecordsData().value?.isEmpty() == true }
        assertTrue(vm.getRecordsData().value!!.isEmpty())
    }
}
