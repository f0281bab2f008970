/*
 * Holds three lookup tables keyed by two-letter country code. countryCodes maps each code to a
 * Country record with an English name, a "+"-prefixed dialing code and a flag image link.
 * supportCountryForMobileMap pairs a localized name string with the dialing code as a plain
 * number. supportCountryMap pairs a string resource id with the same number, so the name is
 * resolved only when used. Each table is built on first read through lazyNone and then reused.
 */
package com.calviren.misu.account.login.countryselect.data

import app.resource.ResourceUtils.getString
import app.result.lazyNone
import com.calviren.misu.account.R
import account.login.countryselect.model.Country

/**
 * Eleven entries. DM appears here but in neither support map, so a code found here may still be
 * missing from those tables.
 */
val countryCodes by lazyNone {
    // Lookups use the HashMap, so an unknown code such as "FR" returns null rather than throwing.
    // For example, countryCodes["SA"] gives a Country whose dialing code is "+966".
    hashMapOf(
        "MA" to Country(
            "MA",
            "Morocco",
            "+212",
            "http://media.example/national_flag/Morocco.png"
        ),
        "PK" to Country(
            "PK",
            "Pakistan",
            "+92",
            "http://media.example/national_flag/Pakistan.png"
        ),
        "EG" to Country(
            "EG",
            "Egypt",
            "+20",
            "http://media.example/national_flag/Egypt.png"
        ),

        "BH" to Country(
            "BH",
            "Bahrain",
            "+973",
            "http://media.example/national_flag/Bahrain.png"
        ),

        "KW" to Country(
            "KW",
            "Kuwait",
            "+965",
            "http://media.example/national_flag/Kuwait.png"
        ),
        "OM" to Country(
            "OM",
            "Oman",
            "+968",
            "http://media.example/national_flag/Oman.png"
        ),
        "QA" to Country(
            "QA",
            "Qatar",
            "+974",
            "http://media.example/national_flag/Qatar.png"
        ),
        "SA" to Country(
            "SA",
            "Saudi Arabia",
            "+966",
            "http://media.example/national_flag/Saudi%20Arabia.png"
        ),
        "AE" to Country(
            "AE",
            "United Arab Emirates",
            "+971",
            "http://media.example/national_flag/UAE.png"
        ),
        "DM" to Country(
            "DM",
            "Dominica",
            "+1",
            "http://media.example/national_flag/Dominica.png"
        ),

        "IN" to Country(
            "IN",
            "India",
            "+91",
            "http://media.example/national_flag/India.png"
        ),
    )
}
/**
 * Ten entries, each also present in supportCountryMap with the same number. The names are fetched
 * through getString once, on first read, and the resolved text is then kept for every later
 * lookup.
 */
val supportCountryForMobileMap by lazyNone {
    // The dialing code is stored as an Int without "+", so "EG" maps to the Egypt name paired with
    // 20. Callers must add the plus sign themselves.
    hashMapOf(
        "SA" to (getString(R.string.account_country_saudi_arabia) to 966),// Saudi Arabia
        "AE" to (getString(R.string.account_country_the_united_arab_emirates) to 971),// The United Arab Emirates (UAE)
        "KW" to (getString(R.string.account_country_kuwait) to 965),// Kuwait
        "OM" to (getString(R.string.account_country_oman) to 968),//Oman
        "QA" to (getString(R.string.account_country_qatar) to 974),//Qatar
        "BH" to (getString(R.string.account_country_bahrain) to 973),//Bahrain
        "EG" to (getString(R.string.account_country_egypt) to 20),//Egypt
        "MA" to (getString(R.string.account_country_morocco) to 212),//Morocco
        "IN" to (getString(R.string.account_country_india) to 91),// India
        "PK" to (getString(R.string.account_country_pakistan) to 92),// Pakistan
    )
}

/**
 * Nineteen entries, a superset of supportCountryForMobileMap. It adds IQ, JO, LB, PS, SY, YE, DZ,
 * LY and TN.
 */
val supportCountryMap by lazyNone {
    // Stores the resource id rather than text, so callers resolve the name at use time. For
    // example, "IQ" gives the Iraq string id paired with 964.
    hashMapOf(
        "SA" to (R.string.account_country_saudi_arabia to 966),// Saudi Arabia
        "AE" to (R.string.account_country_the_united_arab_emirates to 971),// The United Arab Emirates (UAE)
        "KW" to (R.string.account_country_kuwait to 965),// Kuwait
        "OM" to (R.string.account_country_oman to 968),//Oman
        "QA" to (R.string.account_country_qatar to 974),//Qatar
        "BH" to (R.string.account_country_bahrain to 973),//Bahrain
        "EG" to (R.string.account_country_egypt to 20),//Egypt
        "IQ" to (R.string.account_country_iraq to 964),//Iraq
        "JO" to (R.string.account_country_jordan to 962),//Jordan
        "LB" to (R.string.account_country_lebanon to 961),//Lebanon
        "PS" to (R.string.account_country_palestine to 970),//Palestinian
        "SY" to (R.string.account_country_syrian to 963),//Syrian
        "YE" to (R.string.account_country_yemen to 967),// Yemen
        "DZ" to (R.string.account_country_algeria to 213),//Algeria
        "MA" to (R.string.account_country_morocco to 212),//Morocco
        "LY" to (R.string.account_country_libya to 218),//Libya
        "TN" to (R.string.account_country_tunisia to 216),//Tunisia
        "IN" to (R.string.account_country_india to 91),// India
        "PK" to (R.string.account_country_pakistan to 92),// Pakistan
    )
}
