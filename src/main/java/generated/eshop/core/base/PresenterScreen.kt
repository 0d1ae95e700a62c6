/*
 * Lets code in this package use the base PresenterScreen by name.
 */
package generated.eshop.core.base

typealias PresenterScreen = app.screen.base.PresenterScreen
