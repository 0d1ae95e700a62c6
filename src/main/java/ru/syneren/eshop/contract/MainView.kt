package ru.syneren.eshop.contract

/**
 * The main screen's view methods; it has none beyond its state.
 */
interface MainView
