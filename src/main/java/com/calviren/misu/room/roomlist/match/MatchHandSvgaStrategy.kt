/*
 * Decides when the match page's chat hand animation may play, keeping its timestamps and flags in
 * the misu_match_config preferences together with the cached profile uid. initFirstInstallTime
 * must run first. Until it does, the stored install time is 0, so the one-week check in
 * isDueForHandAnim fails and the method returns false.
 */
package com.calviren.misu.room.roomlist.match

import android.content.Context
import android.text.format.DateUtils
import app.prefs.delegate.PrefsDelegate
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App

class MatchHandSvgaStrategy private constructor() : PrefsDelegate({
    AppUtil.appContext.getSharedPreferences("misu_match_config", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCachedUid().toString()
}) {

    companion object {
        /**
         * The private constructor makes this the only way to get the object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MatchHandSvgaStrategy()
        }
    }
    
    /**
     * 匹配页首次安装时间
     */
    private var matchFirstInstallTime by UserPrefKey("key_match_first_install_time", 0L)


    /**
     * 聊天小手动画上次播放时间
     */
    private var handLastShowTime by UserPrefKey("key_hand_last_show_time", 0L)

    /**
     * 是否显示聊天小手动画
     */
    private var isShowChatHandAnim by UserPrefKey("key_is_show_chat_hand_anim", false)

    /**
     * 聊天小手动画是否已播放过
     */
    var chatHandAnimHasShow by UserPrefKey("key_chat_hand_anim_has_show", false)

    
    /**
     * 记录首次安装时间，已记录时不再更新
     */
    fun initFirstInstallTime() {
        if (matchFirstInstallTime == 0L) {
            matchFirstInstallTime = App.getInstance().getServerTimeMillis()
        }
    }


    /**
     * 更新聊天小手播放时间
     */
    fun updateHandLastShowTime() {
        // Writing only when due keeps the stamp at the first show of each day.
        if (isDueForHandAnim().not()) return
        handLastShowTime = App.getInstance().getServerTimeMillis()
    }
    

    fun isDueForHandAnim(): Boolean {
        // 检查是否超过一周，超过一周不播放
        if (App.getInstance().getServerTimeMillis() - matchFirstInstallTime > 604800000L) {
            return false
        }
        if (handLastShowTime == 0L) {
            return true
        }
        // 检查是否已经过今天，没过今天不播放
        return DateUtils.isToday(handLastShowTime).not()
    }

    fun canShowChatHandAnim(): Boolean {
        if (chatHandAnimHasShow) return false
        if (isDueForHandAnim()) return false
        return isShowChatHandAnim
    }

    fun resetChatHandAnim() {
        isShowChatHandAnim = false
    }

    fun updateChatHandLastShowState(show: Boolean) {
        chatHandAnimHasShow = show
    }
}
