/*
 * Hosts the report flow for one user: it loads that user's profile, then swaps step fragments into
 * a single container. Router binding in onPreCreate fills uid from the intent, and a uid of zero
 * finishes the activity. A successful profile load stores the user on reportViewModel and shows
 * the type step. That step is not added to the back stack; the reason, chat and photo steps are
 * added, each when its LiveData emits true. Any other load result shows a network error view.
 */
package com.calviren.misu.profile.report

import androidx.activity.viewModels
import app.result.Result2
import app.route.Router
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.UserInfo
import app.profile.binding.ReportBinding
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import com.calviren.misu.profile.viewmodel.ReportViewModel
import app.profile.viewmodel2.ProfileViewModelFactory
import app.frame.ui.helper.ActivityInitHelper

class ReportActivity : BaseActivity() {

    /**
     * Unsynchronised lazy: the layout is inflated on first access, which is setContentView in
     * initViewModel.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ReportBinding.inflate(layoutInflater)
    }

    /**
     * Zero means no target user; ReportActivity_IBinder overwrites it from the intent.
     */
    var uid: Long = 0

    val reportViewModel: ReportViewModel by viewModels {
        ProfileViewModelFactory()
    }

    val profileViewModel: ProfileViewModel by viewModels {
        ProfileViewModelFactory()
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.setup(this)
        setContentView(binding.root)
        // Back in the top bar goes through onBackPressed, which pops pushed steps before leaving.
        binding.topBar.backCallback = {
            onBackPressed()
        }
    }

    override fun initListener() {
        super.initListener()
        // The profile is requested only for a nonzero uid; otherwise the activity closes without
        // showing any step.
        if (uid != 0L)
            profileViewModel.loadProfile(uid)
        else
            finish()
    }

    override fun initObserver() {
        super.initObserver()
        // Each event shows its step only when it emits true; false is ignored.
        reportViewModel.reasonLiveData.observe(this, { handleReasonEvent(it) })
        reportViewModel.chatLiveData.observe(this, { handleChatEvent(it) })
        reportViewModel.photoLiveData.observe(this, { handlePhotoEvent(it) })
        profileViewModel.currentUser.observe(this) {
            handleUserInfoState(it)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills route fields through a binder such as ReportActivity_IBinder, which sets uid.
        Router.instance.bindObject(this)
    }

    private fun handleReasonEvent(value: Boolean) {
        if (value) {
            showReasonSelect()
        }
    }

    private fun handleChatEvent(value: Boolean) {
        if (value) {
            showChatSelect()
        }
    }

    private fun showChatSelect() {
        var fg =
            supportFragmentManager.findFragmentByTag("select_report_chat")
        // A detached fragment under the tag blocks the step; otherwise an existing instance is
        // reused or a new one is created, replaces the container content and is pushed onto the
        // back stack under its tag.
        if (fg is SelectReportChatFragment && fg.isDetached) {
            return
        }
        fg = fg as? SelectReportChatFragment ?: SelectReportChatFragment.create()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, fg, "select_report_chat")
            addToBackStack("select_report_chat")
        }.commit()
    }

    private fun handlePhotoEvent(value: Boolean) {
        if (value) {
            showPhotoSelect()
        }
    }

    private fun showPhotoSelect() {
        var fg =
            supportFragmentManager.findFragmentByTag("select_report_photo")
        if (fg is SelectReportPhotoFragment && fg.isDetached) {
            return
        }
        fg = fg as? SelectReportPhotoFragment ?: SelectReportPhotoFragment.create()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, fg, "select_report_photo")
            addToBackStack("select_report_photo")
        }.commit()
    }

    private fun showReasonSelect() {
        var fg =
                supportFragmentManager.findFragmentByTag("select_report_reason")
        if (fg is SelectReportReasonFragment && fg.isDetached) {
            return
        }
        // Same reuse-or-create and back-stack pattern as the chat and photo steps.
        fg = fg as? SelectReportReasonFragment ?: SelectReportReasonFragment.create()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, fg, "select_report_reason")
            addToBackStack("select_report_reason")
        }.commit()
    }

    private fun handleUserInfoState(result: Result2<UserInfo>?) {
        // Null and every non-Success result both fall to the error view.
        when(result) {
            is Result2.Success -> {
                reportViewModel.userInfo = result.data
                showTypeSelect()
            }
            else -> showNetError()
        }
    }

    private fun showTypeSelect() {
        var fg = supportFragmentManager.findFragmentByTag("select_report_type")
        if (fg is SelectReportTypeFragment && fg.isDetached) {
            return
        }
        fg = fg as? SelectReportTypeFragment ?: SelectReportTypeFragment.create()
        // Not added to the back stack, so back from this step leaves the activity.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, fg, "select_report_type")
        }.commit()
    }

    private fun showNetError() {
        // Uses an icon and text from the common module's resources.
        binding.viewError.showState(
            com.calviren.misu.R.drawable.commonui_net_error_ic,
            com.calviren.misu.R.string.common_net_error
        )
    }
}
