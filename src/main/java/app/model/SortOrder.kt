package app.model

/**
 * Two sort directions; DESC is declared first, so its ordinal is zero.
 */
enum class SortOrder {
    DESC,
    ASC
}
