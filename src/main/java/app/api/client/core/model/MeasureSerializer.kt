/*
 * Exposes app.model.MeasureSerializer under the same name in this package.
 */
package app.api.client.core.model

typealias MeasureSerializer = app.model.MeasureSerializer
