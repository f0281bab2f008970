/*
 * Maps seat numbers to seats: MIC_OFF holds -1, HOST holds 0, and MIC_1 through MIC_19 hold 1
 * through 19.
 */
package com.calviren.misu.room.sdk.data

enum class MicIndex(val index : Int) {
    MIC_OFF(-1),
    HOST(0),

    MIC_1(1),
    MIC_2(2),
    MIC_3(3),
    MIC_4(4),
    MIC_5(5),
    MIC_6(6),
    MIC_7(7),
    MIC_8(8),
    MIC_9(9),
    MIC_10(10),
    MIC_11(11),
    MIC_12(12),
    MIC_13(13),
    MIC_14(14),
    MIC_15(15),
    MIC_16(16),
    MIC_17(17),
    MIC_18(18),
    MIC_19(19),
    ;

    companion object {
        const val MIC_INDEX_TOTAL_COUNT = 9
        const val MIC_INDEX_EXCLUDE_OWNER_COUNT = 8

        /**
         * Compares index against each seat in turn. Any value outside 0..19 falls through to
         * MIC_OFF, so fromIndex(-1), fromIndex(20) and fromIndex(-5) all give MIC_OFF, while
         * fromIndex(7) gives MIC_7.
         */
        fun fromIndex(index: Int) = when (index) {
            HOST.index -> HOST
            MIC_1.index -> MIC_1
            MIC_2.index -> MIC_2
            MIC_3.index -> MIC_3
            MIC_4.index -> MIC_4
            MIC_5.index -> MIC_5
            MIC_6.index -> MIC_6
            MIC_7.index -> MIC_7
            MIC_8.index -> MIC_8
            MIC_9.index -> MIC_9
            MIC_10.index -> MIC_10
            MIC_11.index -> MIC_11
            MIC_12.index -> MIC_12
            MIC_13.index -> MIC_13
            MIC_14.index -> MIC_14
            MIC_15.index -> MIC_15
            MIC_16.index -> MIC_16
            MIC_17.index -> MIC_17
            MIC_18.index -> MIC_18
            MIC_19.index -> MIC_19

            else -> MIC_OFF
        }
    }
}
