package ru.syneren.eshop.catalog.categories

import kotlin.properties.ReadWriteProperty

/**
 * Keeps a screen's state: a property of the view state goes through [delegate].
 */
interface StateStore {
    fun <T> delegate(property: ReadWriteProperty<Any?, T>, value: T): ReadWriteProperty<Any?, T>
}
