package ru.syneren.eshop.domain.feedback.dao

import settings.prefs.store.PreferencesStore

/**
 * The contacts document as last loaded, kept in the feedback settings for when the server can't
 * be reached; null until one has loaded.
 */
class FeedbackDao(private val store: PreferencesStore) {
    fun save(document: String) {
        store.putString(KEY, document)
    }

    fun load(): String? = store.getString(KEY)

    companion object {
        const val KEY = "contacts_document"
    }
}
