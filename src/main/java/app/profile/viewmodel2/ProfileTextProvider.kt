/*
 * Exposes a nullable title as LiveData for observers.
 */
package app.profile.viewmodel2

import androidx.lifecycle.LiveData

interface ProfileTextProvider {
    val title: LiveData<String?>
}
