/*
 * Exposes app.model.PropertyType under the same name in this package.
 */
package app.api.client.core.model

typealias PropertyType = app.model.PropertyType
