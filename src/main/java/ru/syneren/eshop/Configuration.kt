package ru.syneren.eshop

/**
 * What the shop configures: the bottom menu (one screen per item, in its order) and the services.
 */
class Configuration(val menu: List<MenuItem>, val services: Services) {
    val screens: Map<ScreenType, MenuItem> = menu.associateBy { it.type }
}
