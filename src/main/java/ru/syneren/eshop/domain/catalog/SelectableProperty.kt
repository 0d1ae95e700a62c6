/*
 * Domain name for the catalog2 selectable property type.
 */
package ru.syneren.eshop.domain.catalog

typealias SelectableProperty = ru.syneren.eshop.catalog2.SelectableProperty
