/*
 * Checks, under Robolectric, that the started app's container hands out one shared favourite-shops
 * repository, reached both through AppKodeinHolder and App.kodeinAware.
 */
package ru.syneren.eshop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import ru.syneren.eshop.di.shop.repository.FavoriteShopsRepository

@RunWith(RobolectricTestRunner::class)
class AppContainerTest {
    @Test
    fun theStartedAppReachesTheStoresThroughItsContainer() {
        val favoriteShops = AppKodeinHolder.get().direct.instance<FavoriteShopsRepository>()
        favoriteShops.add("shop-1")

        // === compares identity, so a binding that built a new repository for each lookup would
        // fail here even if the contents matched.
        assertTrue(App.kodeinAware.kodein.direct.instance<FavoriteShopsRepository>() === favoriteShops)
        assertEquals(listOf("shop-1"), favoriteShops.getAll())
    }
}
