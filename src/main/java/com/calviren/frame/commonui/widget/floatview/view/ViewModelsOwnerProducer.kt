/*
 * Wraps a fixed BaseFloatView as a producer that returns that same view on every call.
 */
package com.calviren.frame.commonui.widget.floatview.view

class ViewModelsOwnerProducer(val view: BaseFloatView) :()-> BaseFloatView {
  override fun invoke(): BaseFloatView {
    return view
  }
}
