/*
 * Lets filter code use SearchMode under the name FilterOperator.
 */
package app.model

typealias FilterOperator = SearchMode
