package ru.syneren.eshop

/**
 * What the app sets up before crash reporting and its container.
 */
object AppInitializer {
    fun initialize(app: App) {
    }
}
