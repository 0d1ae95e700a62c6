package settings.prefs.store

import android.content.SharedPreferences

/**
 * A named store of settings over SharedPreferences.
 */
class PreferencesStore(val preferences: SharedPreferences) {
    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
