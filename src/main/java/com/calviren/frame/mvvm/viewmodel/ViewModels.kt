package com.calviren.frame.mvvm.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calviren.frame.mvvm.view.ViewComponent

/**
 * A view model of the component's fragment or activity (or of the owner given), made on first use
 * by the factory given, else by the owner's own factory.
 */
inline fun <reified VM : ViewModel> ViewComponent.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { getViewModelStoreOwner() },
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(VM::class, { ownerProducer().viewModelStore }) {
    factoryProducer?.invoke()
        ?: (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: ViewModelProvider.NewInstanceFactory()
}

/** A view model of the component's activity, made on first use by the factory given. */
inline fun <reified VM : ViewModel> ViewComponent.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = viewModels({ requireActivity() }, factoryProducer)
