/*
 * Points app.base code at app.screen.base.PresenterScreen under the same name.
 */
package app.base

typealias PresenterScreen = app.screen.base.PresenterScreen
