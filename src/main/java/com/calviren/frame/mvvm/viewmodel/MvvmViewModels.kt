package com.calviren.frame.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * A view model of the class given, kept in the store given and made on first use by the factory
 * given; key names the caller that asks for it.
 */
fun <VM : ViewModel> mvvmViewModel(
    key: Any,
    clazz: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(clazz, storeProducer, factoryProducer)
