/*
 * Exposes app.model.Measure under the same name in this package.
 */
package app.api.client.core.model

typealias Measure = app.model.Measure
