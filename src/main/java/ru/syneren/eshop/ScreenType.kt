package ru.syneren.eshop

/**
 * The app's sections, each a tab of the bottom menu when the configuration lists it.
 */
enum class ScreenType {
    BOARD,
    CATALOG,
    SHOPPING_CART,
    LOYALTY,
    SHOPS,
    ABOUT,
    FEEDBACK
}
