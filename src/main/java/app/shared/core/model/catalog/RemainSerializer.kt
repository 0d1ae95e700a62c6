/*
 * Gives catalog code the app model's RemainSerializer under this package.
 */
package app.shared.core.model.catalog

typealias RemainSerializer = app.model.RemainSerializer
