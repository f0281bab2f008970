/*
 * Callbacks for taps in a couple section and for sending a CP gift.
 */
package j.m.c.o0.t.listener

interface CoupleListener {
    fun onCoupleClick(actionId: Long)
    fun onCoupleArrowClick()
    fun onCoupleRuleClick()
    fun onSendCPGift()
}
