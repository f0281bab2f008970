/*
 * Shows a settings screen as a RecyclerView of SettingItemData rows built from current account,
 * cache, language, profile and version state, and acts on each tapped row. The activity passes
 * itself to SettingItemAdapter, so taps come back through onItemClick, which opens routes, shows
 * confirmation dialogs or starts work, and usually reports a SettingStatEvent. refreshItems
 * rebuilds the whole list from scratch when listeners are set up, on each bind-state change seen
 * by the observer, and on every resume once the adapter is attached. isListReady keeps onResume
 * from rebuilding the list until initViewModel has registered the row type and attached the
 * adapter.
 */
package com.calviren.misu.setting

import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AppInfo
import app.log.Logger2
import app.locale.region.RegionHelper
import app.resource.ResourceUtils
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.ui.toast.showToastResWithDuration
import app.account.AccountModule
import profile.module.ProfileModule
import app.setting.CacheCleaner
import app.setting.SettingItemAdapter
import app.setting.binding.SettingActivityBinding
import app.setting.blacklist.data.SettingItemData
import app.stats.language.SignOutEvent
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.locale.language.languageManager
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.log.data.UploadLogType
import com.calviren.misu.log.viewmodel.LogViewModel
import com.calviren.misu.setting.data.SettingItemType
import com.calviren.misu.setting.security.SecurityPrefs
import com.calviren.misu.setting.stat.SettingStatEvent
import com.calviren.misu.update.UpdateManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.util.Locale

/**
 * Implements SettingItemCallback so the row binder can hand clicked rows back to onItemClick.
 */
class SettingActivity : BaseActivity(), SettingItemAdapter.SettingItemCallback {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SettingActivityBinding.inflate(layoutInflater)
    }
    private val settingViewModel: SettingViewModel by viewModels()
    private val logViewModel: LogViewModel by viewModels()
    private val listAdapter by lazyNone {
        MultiTypeAdapter()
    }
    /**
     * Set only at the end of initViewModel and never cleared, so every later onResume rebuilds the
     * rows.
     */
    private var isListReady = false

    override fun initViewModel() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)

        // The binder for SettingItemData must be registered before any items are assigned, or the
        // adapter has no way to bind these rows.
        listAdapter.register(SettingItemData::class.java, SettingItemAdapter(this@SettingActivity))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        isListReady = true
    }

    override fun initListener() {
        super.initListener()
        // Builds the first list from what SecurityPrefs holds now; the observer set up in
        // initObserver rebuilds it again whenever the bind state changes.
        refreshItems()
        settingViewModel.checkBind()
    }

    override fun initObserver() {
        super.initObserver()
        // The emitted value is ignored; refreshItems reads the bind flag straight from
        // SecurityPrefs.
        settingViewModel.getBindState().observe(this) {
            refreshItems()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on resume picks up changes made on screens opened from here, such as a new
        // language, a newly bound phone or a changed club.
        if (isListReady) {
            refreshItems()
        }
    }

    override fun onItemClick(data: SettingItemData) {
        when (data.type) {
            SettingItemType.AccountAndSecurity -> {
                // The stored phone number is handed to the security screen under key_phone.
                Router
                    .buildRequest(this, "/security")
                    .withString("key_phone", SecurityPrefs.instance.phoneNumber)
                    .navigation()
            }
            SettingItemType.ClearCache -> {
                CommonDialog.Builder()
                    .setMessage(ResourceUtils.getString(R.string.setting_clear_cache_tip))
                    .setOnPositive {
                        // The toast and the row update run right away, without waiting for
                        // clearCache to finish on the IO executor.
                        showToastResWithDuration(R.string.setting_clear_cache_success, Toast.LENGTH_SHORT)

                        Dispatcher.ioExecutor.execute {
                            CacheCleaner.clearCache()
                        }

                        // The index is looked up at confirm time rather than fixed, because the
                        // list can be rebuilt while the dialog is open; -1 and non-SettingItemData
                        // entries are skipped.
                        val clearCacheIndex = indexOfItem(SettingItemType.ClearCache)
                        if (clearCacheIndex >= 0 && listAdapter.items[clearCacheIndex] is SettingItemData) {
                            (listAdapter.items[clearCacheIndex] as SettingItemData).desc = "0M"
                            listAdapter.notifyItemChanged(clearCacheIndex)
                        }
                    }
                    .setDismissAfterClick(true)
                    .build()
                    .show(supportFragmentManager, "clearCacheDialog")

                // Reported when the dialog opens, so it counts taps whether or not the user
                // confirms.
                SettingStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                    it.btn.set(SettingStatEvent.Btn.CLEAR_CACHE)
                    it.report()
                }
            }
            SettingItemType.Block -> {
                Router
                    .buildRequest(this, "/blacklist")
                    .navigation()

                SettingStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                    it.btn.set(SettingStatEvent.Btn.BLACK_LIST)
                    it.report()
                }
            }
            SettingItemType.JoinAgency -> {
                Router
                    .buildRequest(this, "/joinAgency")
                    .navigation()

                SettingStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                    it.btn.set(SettingStatEvent.Btn.JOIN_AN_AGENCY)
                    it.report()
                }
            }
            // Here the click is reported before navigating; for Block, JoinAgency and
            // PrivacyPolicy it is reported after.
            SettingItemType.Language -> {
                SettingStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                    it.btn.set(SettingStatEvent.Btn.LANGUAGE)
                    it.report()
                }

                Router
                    .buildRequest(this, "/language")
                    .navigation()
            }
            SettingItemType.Feedback -> {
                SettingStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                    it.btn.set(SettingStatEvent.Btn.FEEDBACK)
                    it.report()
                }

                Router
                    .buildRequest(this, "/feedback")
                    .navigation()
            }
            SettingItemType.PrivacyPolicy -> {
                Router
                    .buildRequest(this, "/web/full_screen")
                    .withString("extra_url", "https://www.product.example/policy")
                    .navigation()

                SettingStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                    it.btn.set(SettingStatEvent.Btn.POLICY)
                    it.report()
                }
            }
            // Only branch besides ContentLanguage and DEBUG that sends no SettingStatEvent.
            SettingItemType.CurrentVersion -> {
                UpdateManager().queryLatestVersionCode(true)
            }
            SettingItemType.UploadLog -> {
                uploadLog()

                SettingStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                    it.btn.set(SettingStatEvent.Btn.UPLOAD_LOG)
                    it.report()
                }
            }
            // The tap is reported once here, then SignOutEvent separately records whether OK or
            // CANCEL was pressed.
            SettingItemType.LogOut -> {
                SettingStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                    it.btn.set(SettingStatEvent.Btn.SIGN_OUT)
                    it.report()
                }

                CommonDialog.Builder()
                    .setMessage(ResourceUtils.getString(R.string.setting_signout_tip))
                    .setOnPositive {
                        SignOutEvent(CommonEventValue.Action.BTN_CLICK).also {
                            it.button.set(CommonEventValue.DialogButton.OK)
                            it.report()
                        }

                        // Logout runs only after the OK choice has been reported.
                        AccountModule.instance.logout()
                    }
                    .setOnNegative {
                        SignOutEvent(CommonEventValue.Action.BTN_CLICK).also {
                            it.button.set(CommonEventValue.DialogButton.CANCEL)
                            it.report()
                        }
                    }
                    .setDismissAfterClick(true)
                    .build()
                    .show(supportFragmentManager, "SignOutDialog")
            }
            // Same route as Language; the extra_content flag set to true is all that tells the two
            // apart.
            SettingItemType.ContentLanguage -> {
                Router
                    .buildRequest(this, "/language")
                    .withBoolean("extra_content", true)
                    .navigation()
            }
            SettingItemType.DEBUG -> {
                Router
                    .buildRequest(this, "/debug")
                    .navigation()
            }
        }
    }

    /**
     * Rows are added in display order, so indexes depend on the two optional rows. For example, a
     * user with clubId 5 outside the default country gets 9 rows, while a user with clubId 0 in
     * the default country gets 11, with JoinAgency at index 3 and ContentLanguage at index 5.
     */
    private fun refreshItems() {
        val list = mutableListOf<Any>().apply {
            // With a bound phone the row gets an empty description and 0 for its color and icon;
            // otherwise it gets the unsafe text, the red color and the risk icon.
            add(
                SettingItemData(
                    SettingItemType.AccountAndSecurity,
                    R.drawable.setting_account_and_security,
                    ResourceUtils.getString(R.string.setting_account_and_security),
                    if (SecurityPrefs.instance.isBindPhoneNumber) "" else ResourceUtils.getString(R.string.setting_account_unsafe),
                    if (SecurityPrefs.instance.isBindPhoneNumber) 0 else com.calviren.misu.R.color.color_FFF45A5A,
                    if (SecurityPrefs.instance.isBindPhoneNumber) 0 else R.drawable.ic_risk
                )
            )
            // The cache size is read again on every rebuild, so the value shown after clearing
            // stays in place only until the next refresh.
            add(
                SettingItemData(
                    SettingItemType.ClearCache,
                    R.drawable.setting_clear_cache_ic,
                    ResourceUtils.getString(R.string.setting_clear_cache),
                    CacheCleaner.getCacheSize()
                )
            )
            add(
                SettingItemData(
                    SettingItemType.Block,
                    R.drawable.setting_black_list_ic,
                    ResourceUtils.getString(R.string.setting_black_list)
                )
            )

            // The JoinAgency row shows when there is no current user or the user's clubId is zero
            // or negative, so a user who already belongs to a club never sees it.
            // The user is read once: a sign-out between two reads left the second one null.
            if ((ProfileModule.getCurrentUser()?.clubId ?: 0L) <= 0L) {
                add(
                    SettingItemData(
                        SettingItemType.JoinAgency,
                        R.drawable.setting_join_agency_ic,
                        ResourceUtils.getString(R.string.setting_join_an_agency)
                    )
                )
            }

            // The language code is shown by name in the default locale; for example, "en" under an
            // English default reads "English".
            add(
                SettingItemData(
                    SettingItemType.Language,
                    R.drawable.setting_language_ic,
                    ResourceUtils.getString(R.string.setting_display_language),
                    Locale(languageManager.getCurrentLanguage()).displayLanguage
                )
            )

            // The row appears only when the user's country equals RegionHelper.defaultCountry; a
            // null user gives null, which matches only if defaultCountry is null too.
            if (ProfileModule.getCurrentUser()?.country == RegionHelper.defaultCountry) {
                // The "others" code is not a real language, so it maps to a fixed string instead
                // of a Locale name.
                val contentLanguage = if (languageManager.getContentLanguage() == "others") {
                    ResourceUtils.getString(com.calviren.misu.R.string.common_other)
                } else {
                    // An English UI shows just the name. Otherwise the name in the default locale
                    // is followed by the English name in brackets: content "fr" with a French
                    // default gives "français(French)".
                    if (languageManager.getCurrentLanguage() == "en") {
                        Locale(languageManager.getContentLanguage()).displayLanguage
                    } else {
                        "${Locale(languageManager.getContentLanguage()).displayLanguage}(${Locale(languageManager.getContentLanguage()).getDisplayLanguage(Locale("en"))})"
                    }
                }

                add(
                    SettingItemData(
                        SettingItemType.ContentLanguage,
                        R.drawable.setting_content_language_ic,
                        ResourceUtils.getString(R.string.setting_content_language),
                        contentLanguage
                    )
                )
            }

            add(
                SettingItemData(
                    SettingItemType.Feedback,
                    R.drawable.settings_feedback_ic,
                    ResourceUtils.getString(R.string.setting_feedback)
                )
            )
            add(
                SettingItemData(
                    SettingItemType.PrivacyPolicy,
                    R.drawable.setting_policy_ic,
                    ResourceUtils.getString(R.string.setting_policy)
                )
            )
            // The version row has no arrow, and its tap triggers an update check instead of
            // navigation.
            add(
                SettingItemData(
                    SettingItemType.CurrentVersion,
                    R.drawable.setting_version_ic,
                    ResourceUtils.getString(R.string.setting_current_version),
                    AppInfo.readVersionName(),
                    showArrow = false
                )
            )
            add(
                SettingItemData(
                    SettingItemType.UploadLog,
                    R.drawable.setting_upload_ic,
                    ResourceUtils.getString(R.string.setting_upload_log)
                )
            )
            add(
                SettingItemData(
                    SettingItemType.LogOut,
                    R.drawable.setting_signout_ic,
                    ResourceUtils.getString(R.string.setting_sign_out)
                )
            )
        }

        // The whole list is replaced and fully redrawn, because the number and positions of rows
        // can change between rebuilds.
        listAdapter.items = list
        listAdapter.notifyDataSetChanged()
    }

    private fun uploadLog() {
        // The progress dialog stays up until showUploadResult dismisses it; each tap observes a
        // new result from uploadLog.
        showProgressDialog()
        logViewModel.uploadLog(UploadLogType.FIVE_DAY).observe(this) {
            showUploadResult(it)
        }
    }

    /**
     * Despite the parameter name, any type can be passed; returns the first matching row or -1 if
     * none.
     */
    private fun indexOfItem(clearCache: SettingItemType): Int {
        return listAdapter.items.indexOfFirst {
            it is SettingItemData && it.type == clearCache
        }
    }

    /**
     * The raw result is logged first; anything that is not Result2.Success, including other result
     * kinds, shows the failure toast.
     */
    private fun showUploadResult(it: Result2<out Any?>) {
        Logger2.d("tag_setting", "upload log rlt:$it")
        dismissProgressDialog()
        if (it is Result2.Success<*>) {
            showToastResWithDuration(R.string.setting_upload_success, Toast.LENGTH_SHORT)
        } else {
            showToastResWithDuration(R.string.setting_upload_failed, Toast.LENGTH_SHORT)
        }
    }

}
