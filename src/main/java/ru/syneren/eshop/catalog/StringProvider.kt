/*
 * Supplies a single String on demand through get, which takes no arguments.
 */
package ru.syneren.eshop.catalog

interface StringProvider {
    fun get(): String
}
