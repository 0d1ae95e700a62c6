package ru.syneren.eshop.ui

/**
 * A screen's arguments, which also make the screen's fragment.
 */
abstract class FragmentProvider<F>(val factory: () -> F)
