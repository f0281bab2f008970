/*
 * Provides a debug screen that edits the stored server URLs, the test account, the trusted web
 * hosts and two payment flags kept in DebugPrefs and AccountLocalService. initViewModel inflates
 * the layout, fills the fields from those stores and wires each button to a private handler. Edits
 * reach the stores only when they are saved or toggled. Switching environment writes a fixed pair
 * of HTTP and socket URLs, clears the session, and restarts the app with an alarm followed by a
 * self-kill. The log button parses a uid and shows the view model's report result as a toast.
 */
package com.calviren.misu.debug

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import androidx.activity.viewModels
import app.config.getChannelName
import app.config.isDebugBuild
import app.account.AccountModule
import app.frame.ui.helper.ActivityInitHelper
import app.result.Result2
import app.route.Router
import app.ui.binding2.ActivityDebugBinding
import lib.ui.kit.widget.dialog.DialogBuilder
import app.ui.toast.showResultToast
import app.ui.toast.showToast
import app.util.DisplayUtils
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.misu.App
import com.calviren.misu.MainActivity
import com.calviren.misu.R
import com.calviren.misu.account.AccountLocalService
import com.calviren.misu.log.viewmodel.LogViewModel

class DebugActivity : BaseActivity() {

    private val viewModel: LogViewModel by viewModels()

    /**
     * The binding is inflated on first access, which is the setContentView call in initViewModel.
     * NONE skips locking, so it must only be touched from the main thread.
     */
    private val binding: ActivityDebugBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDebugBinding.inflate(layoutInflater)
    }

    /**
     * 重启
     */
    private fun restartApp() {
        // The kill is posted first but fires only after 500 ms, so the alarm below is registered
        // before the process dies. The alarm then launches MainActivity about 500 ms from now.
        postDelayedOnUiThread({ killApp() }, 500)
        val appContext = AppUtil.appContext
        val intent = Intent(appContext, MainActivity::class.java)
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 and the same
        // intent, so each restart uses a fresh one.
        val restartIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val mgr = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC counts in wall-clock time and does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent)
    }

    private fun queryUserByUid() {
        // A blank or non-numeric uid such as "12a" makes toLongOrNull return null, and the method
        // returns without making a request.
        val uid = binding.logUid.text.toString().toLongOrNull() ?: return
        // Each tap adds a new observer bound to this activity's lifecycle, so every observer is
        // removed when the activity is destroyed.
        viewModel.reportLog(uid).observe(this) {
            showResult(it)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        binding.userInfo.text = "uid: ${AppPref.cachedUid}"
        binding.httpUrl.setText(DebugPrefs.httpUrl)
        binding.socketUrl.setText(DebugPrefs.socketUrl)
        binding.fbAccount.setText(AccountLocalService.fbAccount)

        // Each save skips its field when the field is empty, which leaves the stored value in
        // place. Nothing here applies the new URLs, so the toast asks for a restart.
        binding.saveBtn.setOnClickListener {
            saveHttpUrl()
            saveSocketUrl()
            saveUid()
            showToast("请杀死App重启")
        }

        binding.webGoBtn.setOnClickListener {
            openWebPage()
        }
        binding.webWhiteHostAddBtn.setOnClickListener {
            sendTestMessage()
        }
        setupGroupList()
        binding.reportLogBtn.setOnClickListener {
            queryUserByUid()
        }

        // The click handler reads the switch state after the toggle. Setting isChecked in code
        // below does not fire it, so restoring the saved flags writes nothing back.
        binding.verifySc.setOnClickListener {
            DebugPrefs.googlePayVerifyOpen = binding.verifySc.isChecked
        }

        binding.consumeSc.setOnClickListener {
            DebugPrefs.googlePayConsumeOpen = binding.consumeSc.isChecked
        }
        binding.verifySc.isChecked = DebugPrefs.googlePayVerifyOpen
        binding.consumeSc.isChecked = DebugPrefs.googlePayConsumeOpen
    }

    private fun saveHttpUrl() {
        val httpUrl = binding.httpUrl.text.toString()
        if (httpUrl.isEmpty()) return

        DebugPrefs.httpUrl = httpUrl
    }

    private fun saveSocketUrl() {
        val socketUrl = binding.socketUrl.text.toString()
        if (socketUrl.isEmpty()) return

        DebugPrefs.socketUrl = socketUrl
    }

    private fun saveUid() {
        val uid = binding.fbAccount.text.toString()
        if (uid.isEmpty()) return

        AccountLocalService.fbAccount = uid
    }

    private fun sendTestMessage() {
        val testMessage = binding.webWhiteHost.text.toString()
        // Empty input leaves the current trusted hosts untouched. Otherwise each line, including
        // blank ones, becomes one entry.
        if (testMessage.isEmpty()) return

        // The text is split into lines and handed over as the trusted hosts.
        App.instance.jsBridgeManager.setTrustedHosts(testMessage.lines())
    }

    private fun openWebPage() {
        val url = binding.webUrl.text.toString()
        // The text is passed as typed under extra_url to the full-screen web route.
        if (url.isEmpty()) return

        Router.buildRequest(this, "/web/full_screen")
            .putExtra("extra_url", url)
            .navigate()
    }

    private fun setupGroupList() {
        // Only an exact match with the production API URL counts as production. A custom URL typed
        // into the field counts as test, so the dialog preselects the second entry.
        val isProduction = DebugPrefs.httpUrl == "https://api.service.example/api/"
        val commonItemSize = DisplayUtils.dpToPx(64f)
        val accountSection = binding.groupListView.createItemView(null, "切换测试账号",
            AccountLocalService.fbAccount, 1,
            1, commonItemSize)

        val switchEnv = binding.groupListView.createItemView(null, "切换环境",
            getChannelName(), 1,
            1, commonItemSize)
        val groupListSection = QMUIGroupListView.newSection(this)
        // The account switcher is added only in debug builds, while the environment item is always
        // added.
        if (isDebugBuild()) {
            groupListSection.addItemView(accountSection, object : View.OnClickListener {
                override fun onClick(v: View) {
                    showAccountDialog(this@DebugActivity, v)
                }
            })
        }
        groupListSection.addItemView(switchEnv, object : View.OnClickListener {
            override fun onClick(v: View) {
                showEnvironmentDialog(isProduction, this@DebugActivity, v)
            }
        })
        groupListSection.setUseDefaultTitleIfNone(false).setUseTitleViewForSectionSpace(true).addTo(binding.groupListView)
    }

    private fun showEnvironmentDialog(
        isProduction: Boolean,
        activity: DebugActivity,
        v: View?
    ) {
        val items = arrayOf("生产", "测试")
        // Index order must match items, with 0 for production and 1 for test, for both the
        // preselection and the branch below.
        val selectedIndex = if (isProduction) {
            0
        } else {
            1
        }
        val skinSingleChoiceDialog = DialogBuilder.SingleChoice(
            activity
        )
        skinSingleChoiceDialog.setCheckedIndex(selectedIndex)
            .setSkinManager(QMUISkinManager.defaultInstance(activity))
            .setItems(items) { dialog, which ->
                if (selectedIndex == which) {
                    dialog.dismiss()
                    return@setItems
                }
                // Both URLs are replaced together so HTTP and socket point at the same
                // environment.
                if (which == 0) {
                    DebugPrefs.httpUrl = "https://api.service.example/api/"
                    DebugPrefs.socketUrl = "wss://ws-connector.service.example/"
                } else {
                    DebugPrefs.httpUrl = "https://api-test.service.example/api/"
                    DebugPrefs.socketUrl = "wss://ws-connector-test.service.example/"
                }
                dialog.dismiss()
                // The sign-in flow's state is cleared before the restart; the token of the
                // environment left fails in the other one, which ends that session.
                AccountModule.instance.clearSession()
                activity.restartApp()
            }
            .setTitle("选择环境")
            .setStyle(R.style.QMUI_Dialog)
            .show()
    }

    private fun showAccountDialog(activity: DebugActivity, v: View?) {
        val cnTestAccounts = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9",
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "2081")
        val skinListDialog = DialogBuilder.Simple(activity)
        skinListDialog
            .setSkinManager(QMUISkinManager.defaultInstance(activity))
            .setItems(cnTestAccounts) { dialog, which ->
                val string = cnTestAccounts[which]
                // The picked entry, for example "2081" at index 20, is stored as the account
                // before logout is called.
                AccountLocalService.fbAccount = string
                AccountModule.instance.logout()
                dialog.dismiss()
            }
            .setTitle("选择国内测试账号")
            .setStyle(R.style.QMUI_Dialog)
            .show()
    }

    private fun showResult(result: Result2<*>) {
        result.showResultToast()
    }

    companion object {

        private fun killApp() {
            // Ends the current process at once and is called only from the delayed task that
            // restartApp posts.
            Process.killProcess(Process.myPid())
        }

    }

}
