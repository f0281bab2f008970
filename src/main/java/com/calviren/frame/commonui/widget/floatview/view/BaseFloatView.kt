/*
 * Base view for floating windows: a FrameLayout on the application context that is also its own
 * LifecycleOwner and ViewModelStoreOwner, so its content can observe lifecycles and keep
 * ViewModels without an activity. The lifecycle moves only when the owner calls onCreate, onStart,
 * onResume, onPause, onStop or onDestroy, each mapped to the matching event; onDestroy also clears
 * the ViewModel store. The window manager is attached later through setupWindowManager.
 */
package com.calviren.frame.commonui.widget.floatview.view

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.calviren.frame.util.AppUtil
import floatwindow.mode.ModeWindowManager
import floatwindow.mode.data.FloatData

abstract class BaseFloatView(var baseFloatData: FloatData): FrameLayout(AppUtil.appContext), LifecycleOwner, ViewModelStoreOwner {
  var windowManager: ModeWindowManager? = null
  var onSelfRemovedCallback: (() -> Unit)? = null

  /**
   * Built once at construction; the drag code mutates this same object and passes it to
   * updateViewLayout.
   */
  val floatLayoutParams = getWindowLayoutParams()
  abstract fun getWindowLayoutParams(): WindowManager.LayoutParams

  private val store = ViewModelStore()

  private val lifecycleRegistry = LifecycleRegistry(this)

  init {
    // The lifecycle starts at INITIALIZED, so observers receive nothing until onCreate is called.
    lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
  }

  override fun getLifecycle(): Lifecycle {
    return lifecycleRegistry
  }

  override fun getViewModelStore(): ViewModelStore {
    return store
  }

  fun setContentView(contentView: View) {
    addView(contentView)
  }

  fun setupWindowManager(windowManager: ModeWindowManager) {
    this.windowManager = windowManager
  }

  /**
   * Subclass hooks; this one and onShow and onHide do nothing by default.
   */
  open fun onAttachedToActivity(activity: Activity) {}

  open fun onCreate() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
  }

  open fun onDestroy() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    // Clearing the store calls onCleared on every ViewModel it holds, so nothing obtained through
    // this owner survives destruction.
    store.clear()
  }

  open fun onShow() {}

  open fun onHide() {}

  open fun onPause() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  }

  open fun onResume() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
  }

  open fun onStart() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
  }

  open fun onStop() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
  }
}
