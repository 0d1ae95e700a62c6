/*
 * Keeps one recent order as JSON text under a single preferences key. Each save overwrites the
 * last one, and a read parses it back.
 */
package ru.syneren.eshop.local

import kotlinx.serialization.json.Json
import ru.syneren.eshop.di.order.data.OrderRepository
import ru.syneren.eshop.domain.entity.OrderWithRelations
import settings.prefs.store.PreferencesStore

/**
 * Keeps the recent order as JSON in the core settings.
 */
internal class RecentOrderStore(
    private val preferences: PreferencesStore,
    private val json: Json
) : OrderRepository {

    /**
     * Null when nothing has been saved; stored text that fails to parse makes this throw.
     */
    override fun getRecentOrder(): OrderWithRelations? =
        preferences.getString(KEY)?.let { json.parse(OrderWithRelations.serializer(), it) }

    override fun saveRecentOrder(order: OrderWithRelations) {
        preferences.putString(KEY, json.stringify(OrderWithRelations.serializer(), order))
    }

    companion object {
        const val KEY = "recent_order"
    }
}
