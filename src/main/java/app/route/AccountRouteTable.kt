/*
 * Maps account login and registration paths to their screen, fragment and dialog classes for
 * Router, which scans this table at index 1. Keys are matched as exact strings, so the
 * "account/phone/..." entries, which have no leading slash, must be requested without one.
 */
package app.route

import com.calviren.misu.account.login.LoginActivity
import com.calviren.misu.account.login.countryselect.CountrySelectFragment
import com.calviren.misu.account.login.password.SetPasswordActivity
import com.calviren.misu.account.login.phone.PhoneInputActivity
import com.calviren.misu.account.login.phone.PhoneLoginActivity
import com.calviren.misu.account.login.verifycode.VerifyCodeActivity
import com.calviren.misu.account.register.GenderSelectFragment
import com.calviren.misu.account.register.RegisterProfileActivity
import com.calviren.misu.account.register.language.LanguageSelectDialog
import com.calviren.misu.account.register.language.LanguageSelectFragment

class AccountRouteTable : RouteTable {

    private val routes: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/register_country_select", CountrySelectFragment::class.java)
        put("/login", LoginActivity::class.java)
        put("/language_select", LanguageSelectFragment::class.java)
        put("/gender_select", GenderSelectFragment::class.java)
        put("account/phone/set_password", SetPasswordActivity::class.java)
        // This is a second CountrySelectFragment, from the register.country package, and differs
        // from the login countryselect class stored under "/register_country_select".
        put("/gender_country_select", com.calviren.misu.account.register.country.CountrySelectFragment::class.java)
        put("account/phone/input", PhoneInputActivity::class.java)
        put("/language_select_dialog", LanguageSelectDialog::class.java)
        put("account/phone/verify_code", VerifyCodeActivity::class.java)
        put("account/phone/login", PhoneLoginActivity::class.java)
        put("/register", RegisterProfileActivity::class.java)
    }

    override fun getRoutes(): Map<String, Class<*>> {
        return routes
    }
}
