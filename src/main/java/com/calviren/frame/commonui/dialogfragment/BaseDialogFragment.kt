package com.calviren.frame.commonui.dialogfragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calviren.frame.commonui.BaseActivity

/**
 * Base of the app's dialogs: the content comes from the layout given to the constructor, and once
 * it is created initViews, initComponents, observeViewModel and loadData run in that order.
 */
open class BaseDialogFragment(@LayoutRes contentLayoutId: Int = 0) : DialogFragment(contentLayoutId) {

    /**
     * The tag show(manager) adds the dialog under.
     */
    open val fgTag: String
        get() = javaClass.simpleName

    open fun getCancelable(): Boolean = true

    open fun getCanceledOnTouchOutside(): Boolean = true

    /** How much the screen behind the dialog is dimmed (the platform's default dim unless overridden). */
    open fun getDimAmount(): Float = 0.6f

    open fun show(manager: FragmentManager) {
        show(manager, fgTag)
    }

    open fun isShowing(): Boolean = dialog?.isShowing == true

    fun isViewCreated(): Boolean = view != null

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied before initViews, so a subclass may still change both there.
        isCancelable = getCancelable()
        setCanceledOnTouchOutside(getCanceledOnTouchOutside())
        dialog?.window?.setDimAmount(getDimAmount())
        initViews()
        initComponents()
        observeViewModel()
        loadData()
    }

    open fun initViews() {}

    open fun initComponents() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    fun showLoading() {
        (activity as? BaseActivity)?.showProgressDialog()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissProgressDialog()
    }

    companion object {
        /** A new dialog of type [T] with [args] as its arguments. */
        inline fun <reified T : BaseDialogFragment> newInstance(args: Bundle? = null): T =
            T::class.java.getDeclaredConstructor().newInstance().apply { arguments = args }

        inline fun <reified T : BaseDialogFragment> showDialog(manager: FragmentManager) = newInstance<T>().show(manager)
    }
}
