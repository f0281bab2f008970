/*
 * Maps settings and account-security paths to their screens: general settings, phone, Facebook and
 * Google binding, verification code, language, agency joining and its result, feedback, blacklist
 * and password setup or change. All fifteen entries are created once in init and returned
 * unchanged by getRoutes.
 */
package app.route

import com.calviren.misu.setting.SettingActivity
import com.calviren.misu.setting.blacklist.BlackListActivity
import com.calviren.misu.setting.feedback.FeedbackActivity
import com.calviren.misu.setting.joinanagency.JoinAgencyActivity
import com.calviren.misu.setting.joinanagency.JoinAgencyResultActivity
import com.calviren.misu.setting.language.ChooseLanguageActivity
import com.calviren.misu.setting.security.AccountSecurityActivity
import com.calviren.misu.setting.security.changepassword.ChangePasswordActivity
import com.calviren.misu.setting.security.facebook.BindFacebookActivity
import com.calviren.misu.setting.security.google.BindGoogleActivity
import com.calviren.misu.setting.security.password.SetAccountPasswordActivity
import com.calviren.misu.setting.security.phone.BindPhoneNumberActivity
import com.calviren.misu.setting.security.phone.ChangePhoneNumberActivity
import com.calviren.misu.setting.security.phone.ChangePhoneNumberCheckActivity
import com.calviren.misu.setting.security.vercode.VerCodeActivity

class SettingRouteTable : RouteTable {
	/**
	 * Filled only in init, so adding a settings screen means adding a pair to the list below.
	 */
	private val routes: Map<String, Class<*>>

	init {
		// Keys do not always follow the class names. For example "/bindChangePhoneNumberCheck"
		// opens ChangePhoneNumberCheckActivity and "/resultAgency" opens JoinAgencyResultActivity,
		// so callers must use the key strings as written here.
		routes = hashMapOf<String, Class<*>>(
				"/setting" to SettingActivity::class.java,
				"/security" to AccountSecurityActivity::class.java,
				"/bindPhoneNumber" to BindPhoneNumberActivity::class.java,
				"/verCode" to VerCodeActivity::class.java,
				"/changePhoneNumber" to ChangePhoneNumberActivity::class.java,
				"/bindFacebook" to BindFacebookActivity::class.java,
				"/bindGoogle" to BindGoogleActivity::class.java,
				"/bindChangePhoneNumberCheck" to ChangePhoneNumberCheckActivity::class.java,
				"/language" to ChooseLanguageActivity::class.java,
				"/joinAgency" to JoinAgencyActivity::class.java,
				"/resultAgency" to JoinAgencyResultActivity::class.java,
				"/feedback" to FeedbackActivity::class.java,
				"/blacklist" to BlackListActivity::class.java,
				"/setAccountPassword" to SetAccountPasswordActivity::class.java,
				"/changePassword" to ChangePasswordActivity::class.java
		)
	}

	/**
	 * Hands back the map built in init, not a copy.
	 */
	override fun getRoutes(): Map<String, Class<*>> = routes
}
