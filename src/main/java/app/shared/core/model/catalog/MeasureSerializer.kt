/*
 * Gives catalog code the app model's MeasureSerializer under this package.
 */
package app.shared.core.model.catalog

typealias MeasureSerializer = app.model.MeasureSerializer
