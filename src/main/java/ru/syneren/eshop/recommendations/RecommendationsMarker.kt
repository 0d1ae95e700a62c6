package ru.syneren.eshop.recommendations

/**
 * The strip's view methods: it has none.
 */
interface RecommendationsMarker
