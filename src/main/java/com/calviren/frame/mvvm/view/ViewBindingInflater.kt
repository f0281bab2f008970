/*
 * Wraps a binding factory as a no-argument function that inflates a new ViewBinding with the given
 * activity's layout inflater on each call.
 */
package com.calviren.frame.mvvm.view

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

class ViewBindingInflater(
    private val bindingInflater: (LayoutInflater) -> ViewBinding,
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        return bindingInflater(layoutInflater)
    }
}
