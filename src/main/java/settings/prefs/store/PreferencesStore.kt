package settings.prefs.store

import android.content.SharedPreferences

/**
 * A named store of settings over SharedPreferences.
 */
class PreferencesStore(val preferences: SharedPreferences)
