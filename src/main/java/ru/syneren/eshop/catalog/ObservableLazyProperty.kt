package ru.syneren.eshop.catalog

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Lazy, упрощенный аналог.
 * Позволяет отслеживать изменения свойства.
 */
class ObservableLazyProperty<T>(
    private val onSet: (T) -> Unit,
    private val initializer: () -> T
) : ReadWriteProperty<Any?, T> {

    private var value: T? = null
    private var initialized = false

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // This tests initialized, not value, so a null from the initializer or a setter is kept.
        if (!initialized) {
            value = initializer()
            initialized = true
        }

        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        this.initialized = true
        // onSet runs after storing the value; getValue never calls it.
        onSet(value)
    }
}
