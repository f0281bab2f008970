/*
 * Answers "getLocaleInfo" with the app's current language code and the country code from
 * RegionHelper, ignoring the request data.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.locale.region.RegionHelper
import com.calviren.frame.locale.language.getLanguageManager

class GetLocaleInfoHandler : JSHandler<Any, LocaleResult> {
    override val name: String = "getLocaleInfo"

    override fun handle(data: Any, callback: JSCallback<LocaleResult>?) {
        // Both codes are read fresh on each call.
        callback?.onSuccess(LocaleResult(
                languageCode = getLanguageManager().getLanguageCode(),
                countryCode = RegionHelper.countryCode
        ))
    }
}
