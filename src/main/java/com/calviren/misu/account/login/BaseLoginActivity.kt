/*
 * Shared base for login screens. After a login succeeds, handleLoginResult records stats, stores
 * any invite code from the intent, sets the first login time once, and then routes the user.
 * Routes are checked in order: a user whose gender is still uninitialized or a new user goes to
 * /register, and everyone else goes to /main as a fresh task. Every route forwards the launching
 * intent's extras.
 */
package com.calviren.misu.account.login

import android.content.Intent
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.stat.AccountLoginStatEvent
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.UserInfo
import app.route.Router
import account.stat.toStatType
import profile.module.ProfileModule
import app.statistics.event.RegisterCompleteEvent
import app.stats.reporter.EventTracker
import app.share2.ShareModule
import com.calviren.frame.statistics.StatAction

abstract class BaseLoginActivity : BaseActivity() {
    /**
     * Read from AppPref on each access: LOGIN once the device has logged in, REGISTER before that.
     */
    val loginSource: AccountLoginStatEvent.Source
        get() = if (AppPref.deviceLogined) {
            AccountLoginStatEvent.Source.LOGIN
        } else {
            AccountLoginStatEvent.Source.REGISTER
        }

    /**
     * 处理登录后续的调转逻辑统一处理
     *
     */
    fun handleLoginResult(result: LoginResult, authType: ThirdType, source: StatAction?) {
        // Set before the register and login events below are reported.
        BaseStatEvent.setUserId(ProfileModule.getCachedUid())
        saveInvitationCode()
        val userInfo = result.userInfo

        if (userInfo.isNew) {
            EventTracker.postRegisterSuccess(authType.value)

            // 打点
            RegisterCompleteEvent().report()
        }

        val currTime = System.currentTimeMillis()
        AppPref.run {
            // Zero means no time stored yet, so only the first login ever records its time.
            if (firstLoginTime == 0L) {
                firstLoginTime = currTime
            }
        }

        // 打点
        AccountLoginStatEvent(AccountLoginStatEvent.Action.LOGIN_FINISH).apply {
            typeStat.setValue(authType.toStatType())
            newUserStat.setValue(userInfo.isNew)
            sourceStat.setValue(source)
        }.report()

        when {
            // Evaluated on every call, new users included, because it also writes
            // AppPref.needRegister. This route sends no extra_index.
            markGenderInitState(result.userInfo) -> {
                // 注册时的性别初始化
                Router.instance.buildRequest(this, "/register")
                    .putIntentExtras(intent)
                    .navigate()
            }

            userInfo.isNew -> {
                // 新用户
                Router.instance.buildRequest(this, "/register")
                    .putInt("extra_index", 0)
                    .putIntentExtras(intent)
                    .navigate()
            }

            else -> {
                // NEW_TASK with CLEAR_TASK empties the back stack, so /main becomes the task root
                // and Back cannot return to login.
                Router.instance.buildRequest(this, "/main")
                    .addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    .putIntentExtras(intent)
                    .putBoolean("key_from_login", true)
                    .navigate()
            }
        }
    }

    fun saveInvitationCode() {
        val code = intent.getStringExtra("invitation_code")
        // A missing or empty code leaves the stored invite code unchanged.
        if (!code.isNullOrEmpty()) {
            ShareModule.setInviteCode(code)
        }
    }

    /**
     * Stores whether the gender still equals NO_INIT in needRegister, then returns the stored
     * value.
     */
    fun markGenderInitState(user: UserInfo) = AppPref.run {
        needRegister = user.gender == Gender.NO_INIT.gender
        needRegister
    }
}
