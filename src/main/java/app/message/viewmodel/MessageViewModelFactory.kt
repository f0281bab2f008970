/*
 * Builds the message screens' view models for ViewModelProvider by testing the requested class
 * against six known types and calling the matching one's no-argument constructor. Any other class
 * throws an IllegalArgumentException naming it.
 */
package app.message.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.message.match.viewmodel.ChatMatchViewModel
import com.calviren.misu.message.sendmessagelist.SendMessageListViewModel
import com.calviren.misu.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.calviren.misu.message.viewmodel.EventsViewModel
import com.calviren.misu.message.viewmodel.MessageViewModel
import com.calviren.misu.message.viewmodel.VisitorViewModel

class MessageViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked. Each branch returns an instance of a class that the
        // requested type is assignable from.
        @Suppress("UNCHECKED_CAST")
        return when {
            // isAssignableFrom is true when the requested class is the listed one or a supertype
            // of it, so the first matching branch wins. Asking for ViewModel itself yields a
            // MessageViewModel.
            modelClass.isAssignableFrom(MessageViewModel::class.java) -> {
                MessageViewModel()
            }
            modelClass.isAssignableFrom(SessionDetailViewModel::class.java) -> {
                SessionDetailViewModel()
            }
            modelClass.isAssignableFrom(ChatMatchViewModel::class.java) -> {
                ChatMatchViewModel()
            }
            modelClass.isAssignableFrom(VisitorViewModel::class.java) -> {
                VisitorViewModel()
            }
            modelClass.isAssignableFrom(EventsViewModel::class.java) -> {
                EventsViewModel()
            }
            modelClass.isAssignableFrom(SendMessageListViewModel::class.java) -> {
                SendMessageListViewModel()
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
