package com.calviren.misu.room.micseat

import androidx.lifecycle.ViewModelProvider
import app.room.factory.RoomViewModelFactory

/**
 * ViewModel 工厂提供者
 */
val AttrViewModelFactoryProvider: () -> ViewModelProvider.Factory = {
    RoomViewModelFactory()
}
