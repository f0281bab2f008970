/*
 * Builds room-screen ViewModels on demand for ViewModelProvider by matching the requested class
 * against a fixed list and calling the matched type's no-argument constructor. The when block is
 * checked top to bottom, so the first listed class that modelClass can accept wins. Every product
 * is held as a BaseViewModel before the unchecked cast back to T. Unlisted classes make create
 * throw IllegalArgumentException.
 */
package app.room.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calviren.misu.room.apply.SeatApplyViewModel
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.calculator.timing.CalculatorViewModel
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.combat.CombatViewModel
import com.calviren.misu.room.common.play.RoomPlayViewModel
import com.calviren.misu.room.create.viewmodel.RoomCreateViewModel
import com.calviren.misu.room.device.viewmodel.RoomDeviceViewModel
import com.calviren.misu.room.findme.viewmodel.FindMeViewModel
import com.calviren.misu.room.level.RoomLevelViewModel
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.pk.RoomPKCompViewModel
import com.calviren.misu.room.pk.invite.PKInviteViewModel
import com.calviren.misu.room.roomlist.viewmodel.RoomListViewModel
import com.calviren.misu.room.sud.SudGameViewModel
import com.calviren.misu.room.viewmodel.RoomFlowViewModel

import app.room.micseat.viewmodel.SeatsViewModel
import app.roomlist.viewmodel.BannerRoomListViewModel
import app.roomlist.viewmodel.FollowRoomListViewModel

import app.core.frame.arch.viewmodel.BaseViewModel

class RoomViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Declaring the result as BaseViewModel means each listed class must extend it, or this
        // will not compile.
        val model: BaseViewModel = when {
            // isAssignableFrom is true when modelClass is the listed class or one of its
            // supertypes, so asking for BaseViewModel itself matches this first branch and yields
            // a RoomCreateViewModel.
            modelClass.isAssignableFrom(RoomCreateViewModel::class.java) -> RoomCreateViewModel()
            modelClass.isAssignableFrom(ChatMessageViewModel::class.java) -> ChatMessageViewModel()
            modelClass.isAssignableFrom(RoomMemberViewModel::class.java) -> RoomMemberViewModel()
            modelClass.isAssignableFrom(RoomFlowViewModel::class.java) -> RoomFlowViewModel()
            modelClass.isAssignableFrom(SeatsViewModel::class.java) -> SeatsViewModel()
            modelClass.isAssignableFrom(RoomAttrViewModel::class.java) -> RoomAttrViewModel()
            modelClass.isAssignableFrom(RoomDeviceViewModel::class.java) -> RoomDeviceViewModel()
            // These two are tested before RoomListViewModel, so moving a branch changes which
            // instance a request for a shared supertype gets.
            modelClass.isAssignableFrom(BannerRoomListViewModel::class.java) -> BannerRoomListViewModel()
            modelClass.isAssignableFrom(FollowRoomListViewModel::class.java) -> FollowRoomListViewModel()
            modelClass.isAssignableFrom(RoomListViewModel::class.java) -> RoomListViewModel()
            modelClass.isAssignableFrom(SudGameViewModel::class.java) -> SudGameViewModel()
            modelClass.isAssignableFrom(CalculatorViewModel::class.java) -> CalculatorViewModel()
            modelClass.isAssignableFrom(SeatApplyViewModel::class.java) -> SeatApplyViewModel()
            modelClass.isAssignableFrom(PKInviteViewModel::class.java) -> PKInviteViewModel()
            modelClass.isAssignableFrom(RoomPKCompViewModel::class.java) -> RoomPKCompViewModel()
            modelClass.isAssignableFrom(CombatViewModel::class.java) -> CombatViewModel()
            modelClass.isAssignableFrom(RoomPlayViewModel::class.java) -> RoomPlayViewModel()
            modelClass.isAssignableFrom(FindMeViewModel::class.java) -> FindMeViewModel()
            modelClass.isAssignableFrom(RoomLevelViewModel::class.java) -> RoomLevelViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The cast is unchecked; it holds because the chosen instance is of a class that
        // modelClass accepts.
        return model as T
    }
}
