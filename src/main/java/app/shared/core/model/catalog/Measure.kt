/*
 * Gives catalog code the app model's Measure under this package.
 */
package app.shared.core.model.catalog

typealias Measure = app.model.Measure
