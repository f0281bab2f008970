/*
 * Supplies, on each call, the application-scoped AndroidViewModelFactory built from
 * AppUtil.application.
 */
package com.calviren.frame.commonui.widget.floatview.view

import androidx.lifecycle.ViewModelProvider
import com.calviren.frame.util.AppUtil

val viewModelFactoryPromise:()-> ViewModelProvider.AndroidViewModelFactory = {
  ViewModelProvider.AndroidViewModelFactory.getInstance(AppUtil.application)
}
