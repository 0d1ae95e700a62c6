/*
 * Names PropertyView as ViewType for code in this package.
 */
package app.api.client.core.model

typealias ViewType = app.model.PropertyView
