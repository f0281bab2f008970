/*
 * Turns a supplier of ViewModelStoreOwner into a supplier of ViewModelStore, asking the owner
 * again on every invoke instead of caching the store.
 */
package com.calviren.frame.commonui.widget.floatview.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(val ownerProducer: () -> ViewModelStoreOwner):()-> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }
}
