/*
 * Domain name for the entity SelectablePropertyWithSelected type.
 */
package ru.syneren.eshop.domain.catalog

typealias SelectablePropertyVariant = ru.syneren.eshop.entity.catalog.SelectablePropertyWithSelected
