package ru.syneren.eshop

/**
 * What the shop configures: the bottom menu (one screen per item, in its order), the services, the
 * catalog, the loyalty program and the shopping cart's ordering.
 */
class Configuration(
    val menu: List<MenuItem>,
    val services: Services,
    val catalog: CatalogConfiguration = CatalogConfiguration(),
    val loyalty: Loyalty = Loyalty(),
    val shoppingCart: ShoppingCartConfiguration = ShoppingCartConfiguration()
) {
    val screens: Map<ScreenType, MenuItem> = menu.associateBy { it.type }
}
