/*
 * Gives generated model code the app model's OrderStatus by name.
 */
package network.api.client.generated.model

typealias OrderStatus = app.model.OrderStatus
