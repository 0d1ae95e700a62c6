/*
 * Lets code in this package use the base PresenterScreen by name.
 */
package app.screens

typealias PresenterScreen = app.screen.base.PresenterScreen
