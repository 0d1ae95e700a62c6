package ru.syneren.eshop.ui.about

import ru.syneren.eshop.presentation.about.AboutViewMethods

/**
 * Empty AboutViewMethods that AboutFragment uses as its view methods.
 */
internal class NoOpViewMethods : AboutViewMethods {
}
