/*
 * Two no-argument hooks, dismiss and confirm, for a picker's host.
 */
package account.login.countryselect.model

interface CountryPickerCallback {

    fun onDismiss()

    fun onConfirm()
}
