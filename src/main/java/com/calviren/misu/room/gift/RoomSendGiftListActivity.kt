/*
 * Inflates the send-gift-list layout and sets it as the content view during initViewModel, then
 * calls initObserver, so the layout is in place before any observer is registered.
 */
package com.calviren.misu.room.gift

import app.result.LazyUtils
import com.calviren.frame.commonui.BaseActivity
import gift.GiftModule
import gift.viewmodel.GiftViewModelContract
import kotlin.LazyThreadSafetyMode
import app.room.binding.SendGiftListBinding

class RoomSendGiftListActivity : BaseActivity() {

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { SendGiftListBinding.inflate(layoutInflater) }

    /**
     * Fetched on first access from GiftModule for this activity and may be null.
     */
    private val giftViewModel: GiftViewModelContract? by LazyUtils.lazyNone {
        GiftModule.getGiftViewModel(this)
    }

    override fun initViewModel() {
        super.initViewModel()
        setContentView(viewBinding.root)

        initObserver()
    }
}
