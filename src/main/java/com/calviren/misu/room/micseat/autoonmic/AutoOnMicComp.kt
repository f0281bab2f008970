/*
 * Watches the seat map and, on the first successful result only, picks a random seat that has no
 * user and is not locked, then asks the seat view model to put the cached user on it. Observation
 * starts in onCreate and is bound to the owner's lifecycle. The hasAutoOnMic flag is the only
 * state, and it limits the whole flow to a single attempt.
 */
package com.calviren.misu.room.micseat.autoonmic

import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.sdk.data.MicIndex
import app.result.Result2
import app.log.Logger2
import profile.module.ProfileModule
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel

class AutoOnMicComp(owner: LifecycleOwner) : ViewComponent(owner) {

    private val seatViewModel by viewModels<SeatsViewModel>(
        factoryProducer = { RoomViewModelFactory() }
    )

    /**
     * Set on the first Success and never cleared here, so every later Success returns early unless
     * a caller sets it back to false.
     */
    var hasAutoOnMic = false

    override fun onCreate() {
        super.onCreate()
        observeSeats()
    }

    private fun observeSeats() {
        seatViewModel.getMicSeatsInfo().observe(getLifecycleOwner()) {
            if (it is Result2.Success) {
                if (hasAutoOnMic){
                    return@observe
                }
                // Set before the scan, so a first result with no free seat still blocks any later
                // attempt.
                hasAutoOnMic=true
                val emptySeatList=ArrayList<Int>()
                it.data.forEach { entry ->
                    if (entry.value.isNoUser()&&!entry.value.isLocked()){
                        emptySeatList.add(entry.key)
                    }
                }
                if (emptySeatList.size>0){
                    // For example, if seats 2, 5 and 7 are free, one of those three keys is chosen
                    // at random and passed on as a MicIndex.
                    val autoOnMicIndex=emptySeatList.random()
                    Logger2.log("AutoOnMicComp","autoOnMicIndex:$autoOnMicIndex")
                    seatViewModel.seatOperate(MicOperate.MIC_ON, MicIndex.fromIndex(autoOnMicIndex), ProfileModule.getCachedUid())
                }
            }
        }
    }

    companion object
}
