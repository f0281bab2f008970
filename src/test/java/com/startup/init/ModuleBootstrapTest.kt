package com.startup.init

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.bag.BagModule
import com.base.core.aab.AabModule
import com.base.core.aab.registry.ModuleRegistry
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.calviren.misu.gift.viewmodel.GiftViewModel
import gift.GiftModule
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start's module bootstrap: the feature modules are registered and load their services, so a
 * screen asking the gift or bag module for its view model gets the real one.
 * Waits in compile-excludes.txt for the module table app.service2.ServiceLocator, through which the
 * gift module finds GiftServiceImpl (until then it answers with its fallback).
 */
@RunWith(RobolectricTestRunner::class)
class ModuleBootstrapTest {

    private val owner = object : ViewModelStoreOwner {
        private val store = ViewModelStore()
        override fun getViewModelStore() = store
    }

    @Test
    fun startRegistersTheModulesAndTheirServicesAnswer() {
        ModuleBootstrap.start(ApplicationProvider.getApplicationContext())

        assertSame(GiftModule, ModuleRegistry.find<AabModule>("gift"))
        assertSame(BagModule, ModuleRegistry.find<AabModule>("bag"))
        assertTrue(GiftModule.getGiftViewModel(owner) is GiftViewModel)
        assertTrue(BagModule.provideViewModel(owner) is BagViewModel)
    }
}
