package j.m.a.d.p.l.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** The looping banner pads its pages with a copy at each end; these map back to the data. */
class DisplayUtilTest {
    @Test
    fun loopPositionsMapToDataIndexes() {
        assertEquals(listOf(2, 0, 1, 2, 0), (0..4).map { DisplayUtil.getLoopIndex(true, it, 3) })
        assertEquals(0, DisplayUtil.getLoopIndex(true, 0, 1))
        assertEquals(4, DisplayUtil.getLoopIndex(false, 4, 3))
    }
}
