/*
 * Declares the search presenter's router type, which has no members.
 */
package ru.syneren.eshop.catalog.categories

class CatalogSearchRouter
