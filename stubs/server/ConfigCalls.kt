/*
 * The stand-in server's configuration calls (app.model.ConfigApi, the country and language lists of
 * AccountApi and LanguageConfigApi) and the reports the app sends. Countries come from libphonenumber
 * (each region with its calling code and English name); every other value is what the operator put
 * in the Store (configInfo, globalConfig, languages), and is left out when it was not set.
 */
package server

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

object ConfigCalls {
    fun register(server: StandInServer) = with(server) {
        http("GET", "config/country/list") { countries() }
        http("GET", "config/country/listForMobile") { countries() }
        http("GET", "config/language/richContentLanguage") { call -> call.store.languages }
        http("GET", "config/language/displayLanguage") { call -> call.store.languages }

        // ConfigData {config}: the operator's value for the requested type (its one string field)
        http("POST", "v1/config/info") { call ->
            val type = call.json.entrySet().firstOrNull { it.value.isJsonPrimitive }?.value?.asString ?: ""
            call.store.configInfo[type]?.let { mapOf("config" to it) }
        }

        // GetGlobalConfigResult {configs: id -> values, seqid}: the ids asked for that are set
        http("POST", "config/getGlobalConfig") { call ->
            val configs = call.longs("configs").map { it.toInt() }.mapNotNull { id -> call.store.globalConfig[id]?.let { id to it } }
            mapOf("configs" to configs.toMap(), "seqid" to call.long("seqid"))
        }
        // GlobalRoomConfigResult {configs: id -> values}: a room's config, here the operator's global values for the ids
        http("POST", "config/getGlobalRoomConfig") { call ->
            mapOf("configs" to call.longs("configs").map { it.toInt() }.mapNotNull { id -> call.store.globalConfig[id]?.let { id to it } }.toMap())
        }

        http("GET", "user/gem/user_whitelist") { call -> call.uid in call.store.gemWhitelist }
        // the caller's anchor type code (AnchorType), 0 (none) unless the operator set one
        http("GET", "config/checkAnchorType") { call -> call.store.anchorTypes[call.uid] ?: 0L }

        http("GET", "config/appDynamicConfig") { call ->
            call.store.configInfo["app_dynamic_config"]?.let { mapOf("dynamicConfig" to gson.fromJson(it, Map::class.java)) }
        }

        // what the app reports is kept, answered with no data
        for (path in listOf(
            "user/reportAdvertiseInfo", "user/reportPhoneModel", "country/report_location", "config/reportUserLog",
            "user/reportAppid", "user/reportUser", "user/feedback",
        )) {
            http("POST", path) { call ->
                call.store.reports.add(path to (call.body?.toString() ?: ""))
                // ReportLogRequest {uid, seqid}: the user's app is asked for its log (ReportLogNotify)
                if (path == "config/reportUserLog") call.socket.push(call.long("uid"), "REPORT_USERLOG", mapOf("seqId" to call.long("seqid")))
                // reportUser and feedback answer Boolean: taken
                if (path == "user/reportUser" || path == "user/feedback") true else null
            }
        }

        http("POST", "push/report_device_token") { call ->
            call.store.deviceTokens[call.uid] = call.str("deviceToken")
            null
        }

        // the display and content languages and the country the user picked
        http("POST", "country/updateLanguage") { call ->
            call.user.apply {
                country = call.str("countryCode").ifEmpty { country }
                displayLanguage = call.str("displayLanguageCode")
                contentLanguage = call.str("contentLanguageCode")
            }
            null
        }
    }

    /** CountryInfo: ISO code, English name and calling code of every region libphonenumber knows. */
    private fun countries(): List<Map<String, String>> {
        val phones = PhoneNumberUtil.getInstance()
        return phones.supportedRegions.sorted().map { region ->
            val name = Locale("", region).getDisplayCountry(Locale.ENGLISH)
            val areaCode = phones.getCountryCodeForRegion(region).toString()
            mapOf("countryCode" to region, "countryName" to name, "areaCode" to areaCode)
        }
    }
}
