/*
 * Base activity that wraps its context through languageManager, runs a fixed sequence of init
 * hooks in onCreate, and opens routed dialog fragments from a sub_page intent extra. It holds one
 * progress dialog, which is reused, and one tip dialog, which is replaced on each show. Both are
 * dismissed in onDestroy. Both setContentView overloads place the page inside the activity_base
 * layout and append the layout from getContentLayoutId after it. addGlobalFragment later commits a
 * fragment into base_fragment_container.
 */
package com.calviren.frame.commonui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.locale.language.languageManager
import com.calviren.frame.router.manager.deeplinkRouterManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import j.j.a.l.c.e
import app.resource.ResourceUtils
import app.route.Router
import app.util.ActivityStates

open class BaseActivity : AppCompatActivity() {
    /**
     * Created lazily by ensureProgressDialog and reused across shows, whereas tipDialog is
     * dismissed and replaced on every showTipDialog call.
     */
    private var progressDialog: e? = null
    private var tipDialog: e? = null

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    fun dismissTipDialog() {
        tipDialog?.dismiss()
    }

    /**
     * Subclasses override this to return false and turn off sub-page handling for both onCreate
     * and onNewIntent.
     */
    open fun isDeeplinkEnabled(): Boolean {
        return deeplinkEnabled
    }

    fun addGlobalFragment() {
        // The nullable cast throws ClassCastException if the route resolves to a non-Fragment.
        val targetFragment = Router.newTarget("/global/fragment") as Fragment?
        val tmpTargetFragment = targetFragment
        if (tmpTargetFragment != null) {
            // A view with id base_fragment_container must be in the hierarchy when the transaction
            // executes. onCreate calls this only when savedInstanceState is null, so after
            // recreation the restored FragmentManager keeps the earlier fragment instead of
            // receiving a second one.
            supportFragmentManager.beginTransaction().add(R.id.base_fragment_container, tmpTargetFragment).commit()
        }
    }

    open fun getContentLayoutId(): Int {
        return R.layout.layout_base_fragment_container
    }

    open fun handleSubPageIntent(intent: Intent?) {
        // Three gates must all pass: this activity's switch, the router manager's switch, and a
        // non-empty sub_page extra. For example, sub_page set to "" returns here.
        if (!isDeeplinkEnabled()) {
            return
        }

        if (!deeplinkRouterManager.isEnabled) {
            return
        }

        val subPage = intent?.getStringExtra("sub_page")
        if (subPage.isNullOrEmpty()) {
            return
        }

        val fragment = Router.newTarget(subPage) as BaseDialogFragment?

        if (fragment != null) {
            // The fragment receives all of the intent's extras, sub_page included, as its
            // arguments.
            fragment.arguments = intent?.extras
            fragment.show(supportFragmentManager)
        }
    }

    private val deeplinkEnabled = true

    fun ensureProgressDialog() {
        // The dialog is built only when none exists yet, so repeated showProgressDialog calls show
        // the same instance.
        fun createProgressDialog() = e.b(this)
                .h(QMUITipDialog.Builder.ICON_TYPE_LOADING).a()

        if (progressDialog == null) {
            progressDialog = createProgressDialog()
        }
    }

    fun applyNavigationBarColor(@ColorRes colorId: Int) {
        // Window.navigationBarColor exists from API 21, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ResourceUtils.getColor(colorId)
        }
    }

    /**
     * Runs before super.onCreate, so fragments and the window have not been restored yet.
     */
    open fun onPreCreate() {
        // Note: do nothing, subclasses can override this method
    }

    /**
     * Returning false skips every step after super.onCreate: status bar, init hooks, sub-page
     * handling, the global fragment and reportPageShow.
     */
    open fun shouldInitialize(): Boolean {
        return true
    }

    fun isProgressDialogShowing(): Boolean {
        return progressDialog?.isShowing == true
    }

    fun showProgressDialog() {
        ensureProgressDialog()
        progressDialog?.show()
    }

    override fun attachBaseContext(newBase: Context) {
        val contextSet = languageManager.wrapContext(newBase)
        super.attachBaseContext(contextSet)

        // The refresh runs after super, once the language-wrapped context has become this
        // activity's base context.
        ResourceUtils.refreshResources(this)
    }

    fun showTipDialog(@StringRes titleResId: Int, @StringRes messageResId: Int, duration: Long = 1500L) {
        fun createTipDialog() = e.b(this)
                .h(5)
                .f(ResourceUtils.getText(titleResId))
                .i(ResourceUtils.getString(messageResId))
                .g(duration).a()

        // The old tip is dismissed before the reference is replaced, so it is not left showing.
        // Unlike the String overload, this one has no finishing check.
        dismissTipDialog()
        tipDialog = createTipDialog()
        tipDialog?.show()
    }

    /**
     * A result tip: the message of [tipResId]; the QMUI tip dialog here draws no custom icon.
     */
    fun showResultTips(@DrawableRes iconResId: Int, @StringRes tipResId: Int) {
        // Delegates to the String overload with its default duration.
        showTipDialog(ResourceUtils.getString(tipResId))
    }

    @UiThread
    fun showTipDialog(tipWord: String, duration: Long = 1500) {
        fun createTipDialog() = e.b(this)
                .h(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .i(tipWord)
                .g(duration).a()

        // The old tip is dismissed even on a finishing activity, and no new one is created in that
        // case.
        dismissTipDialog()
        if (ActivityStates.isActivityFinishing(this)) {
            return
        }
        tipDialog = createTipDialog()
        tipDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
        if (!shouldInitialize()) {
            return
        }
        // The hooks run in a fixed order: view model, views, components, observers, listeners,
        // then data. Sub-page handling and the page report come after all of them.
        QMUIStatusBarHelper.translucent(this)
        initViewModel()
        initView()
        initViews()
        initComponents()
        initObserver()
        initListener()
        initData()
        handleSubPageIntent(intent)
        if (savedInstanceState == null) {
            addGlobalFragment()
        }
        reportPageShow()
    }

    open fun reportPageShow() {}

    override fun onDestroy() {
        super.onDestroy()
        // Clearing both dialogs here keeps them from outliving the activity that created them.
        dismissProgressDialog()
        dismissTipDialog()
    }

    open fun initData() {}

    open fun initView() {}

    open fun initViews() {}

    /**
     * Attaches the view components, once the views are set up.
     */
    open fun initComponents() {}

    open fun initViewModel() {}

    open fun initObserver() {}

    open fun initListener() {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // super.onNewIntent does not update getIntent(), so the new intent is passed explicitly to
        // both handlers.
        handleNewIntent(intent)
        handleSubPageIntent(intent)
    }

    open fun handleNewIntent(intent: Intent?) {}

    override fun setContentView(layoutResID: Int) {
        // activity_base becomes the window content. content_parent is emptied, the page layout is
        // inflated into it, and then the container layout is appended after the page.
        super.setContentView(R.layout.activity_base)
        val parent = findViewById<ViewGroup>(R.id.content_parent)

        parent.removeAllViews()

        layoutInflater.inflate(layoutResID, parent)
        // With a null root, the layout params on the container's root view are ignored, and
        // addView applies defaults.
        val contentView = layoutInflater.inflate(getContentLayoutId(), null)
        parent.addView(contentView)
    }

    override fun setContentView(view: View?) {
        // Unlike the resource overload, the given view and the container become direct children of
        // the activity_base root, replacing everything that was inflated into it.
        val rootView = layoutInflater.inflate(R.layout.activity_base, null) as ViewGroup
        super.setContentView(rootView)

        rootView.removeAllViews()
        rootView.addView(view)
        val contentView = layoutInflater.inflate(getContentLayoutId(), null)
        rootView.addView(contentView)
    }
}
