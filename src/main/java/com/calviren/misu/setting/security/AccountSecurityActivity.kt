/*
 * Shows the account-and-security settings as a list and sends each row's action to another screen.
 * initViewModel inflates the layout and registers one adapter per item class on a shared
 * MultiTypeListAdapter. initListener then builds the three rows, the first from SecurityPrefs. The
 * SecurityAdapter and ActionAdapter callbacks land in the on… methods here, which pick a route
 * from the stored binding state. onNewIntent re-reads the stored phone number and rebuilds the
 * rows.
 */
package com.calviren.misu.setting.security

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.ResourceUtils
import app.result.lazyNone
import app.route.Router
import app.setting.binding.SettingAccountAndSecurityBinding
import app.setting.blacklist.data.ContentUnchangedComparator
import app.setting.blacklist.data.DiffableItem
import app.setting.blacklist.data.ItemIdentityComparator
import app.setting.blacklist.data.SecurityBindAccountData
import app.settings.account.ActionAdapter
import app.settings.account.ItemDiffCallback
import app.settings.account.PlaceholderAdapter
import app.settings.account.SecurityAdapter
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.setting.R
import app.frame.ui.helper.ActivityInitHelper

class AccountSecurityActivity : BaseActivity(), SecurityAdapter.Callback,
    ActionAdapter.Callback {

    /**
     * Inflated once, on first use; this lazy is not synchronized, so it must only be touched from
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SettingAccountAndSecurityBinding.inflate(layoutInflater)
    }

    private val listAdapter by lazyNone { MultiTypeListAdapter(ItemDiffCallback()) }
    /**
     * Set from the launching intent's key_phone extra by AccountSecurityActivity_IBinder, or from
     * SecurityPrefs in onNewIntent. It may be null, and it is forwarded to the change-phone route.
     */
    var phoneNumber: String? = null


    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.setup(this);
        setContentView(binding.root)
        // Every item class put in the list needs an adapter registered here; the three classes
        // match the three items added in initListener.
        listAdapter.register(
            SecurityBindAccountData::class.java,
            SecurityAdapter(this)
        )

        listAdapter.register(ContentUnchangedComparator::class.java, ActionAdapter(this))
        listAdapter.register(ItemIdentityComparator::class.java, PlaceholderAdapter())
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = listAdapter
    }

    override fun initListener() {
        super.initListener()
        // The list is built fresh on each call, so calling this again hands setItems a complete
        // new set of rows.
        val dataList = ArrayList<DiffableItem>()
        dataList.add(
            SecurityBindAccountData(
                SecurityPrefs.instance.isBindPhoneNumber,
                "",
                "",
                SecurityPrefs.instance.phoneNumber
            )
        )
        dataList.add(ContentUnchangedComparator)
        dataList.add(ItemIdentityComparator)
        listAdapter.setItems(dataList)
    }

    override fun onChangePassword() {
        Router
            .buildRequest(this, "/bindFacebook")
            .navigate()
    }

    override fun onVerify() {
        Router
            .buildRequest(this, "/bindGoogle")
            .navigate()
    }

    override fun onChangePhone() {
        // A bound number goes to the change screen with phoneNumber attached; an unbound account
        // goes to binding instead.
        if (SecurityPrefs.instance.isBindPhoneNumber) {
           Router
                .buildRequest(this, "/changePhoneNumber")
                .withString("key_phone", phoneNumber)
                .navigate()
        } else {
            Router
                .buildRequest(this, "/bindPhoneNumber")
                .navigate()
        }
    }

    override fun onItemAdd() {
        // Prompts for binding when the flag is false or the stored number is empty; for example, a
        // true flag with no saved number still shows the dialog. Otherwise it goes to code
        // verification for a password change.
        if (!SecurityPrefs.instance.isBindPhoneNumber || SecurityPrefs.instance.phoneNumber.isEmpty()) {
            CommonDialog.CommonDialogBuilder().apply {
                content = ResourceUtils.getString(R.string.setting_change_password_not_bind_tips)
                // Outside taps do not close the dialog, so the user must press confirm or cancel.
                canceledOnTouchOutsideValue = false
                confirmText = ResourceUtils.getString(R.string.setting_account_go)
                setCommonDialogListener(object : CommonDialog.CommonDialogListener {
                    override fun onConfirm(dialog: CommonDialog) {
                        dialog.dismiss()
                        Router
                            .buildRequest(this@AccountSecurityActivity, "/bindPhoneNumber")
                            .navigate()
                    }

                    override fun onCancel() {

                    }
                })
            }.build().show(
                supportFragmentManager,
                "notBind"
            )
        } else {
            // Passes the number from SecurityPrefs, not the phoneNumber field, as key_phone.
            Router
                .buildRequest(this, "/verCode")
                .withBoolean("is_change_password", true)
                .withString("key_phone", SecurityPrefs.instance.phoneNumber)
                .navigate()
        }
    }

    override fun onItemDelete() {

    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router
            .bindObject(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Uses the stored number rather than any key_phone extra on the new intent, then rebuilds
        // the rows.
        phoneNumber = SecurityPrefs.instance.phoneNumber
        initListener()
    }
}
