package com.calviren.frame.commonui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: the view comes from the layout given to the constructor, and once it
 * is created initViews, initComponents, observeViewModel and loadData run in that order.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initComponents()
        observeViewModel()
        loadData()
    }

    open fun initViews() {}

    /**
     * Attaches the view components, once the views are set up.
     */
    open fun initComponents() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    /**
     * Called by the hosting activity when it gets a new intent.
     */
    open fun onNewIntent(intent: Intent) {}

    fun isViewCreated(): Boolean = view != null

    fun showLoading() {
        (activity as? BaseActivity)?.showProgressDialog()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissProgressDialog()
    }
}
