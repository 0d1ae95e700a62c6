/*
 * An AboutRouter that declares nothing of its own, used as AboutFragment's navigation.
 */
package ru.syneren.eshop.ui.about

import ru.syneren.eshop.presentation.about.AboutRouter

internal class NoOpRouter : AboutRouter {
}
