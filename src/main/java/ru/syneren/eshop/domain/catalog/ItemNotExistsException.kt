package ru.syneren.eshop.domain.catalog

/**
 * The catalog has no product with the asked id.
 */
class ItemNotExistsException : RuntimeException()
