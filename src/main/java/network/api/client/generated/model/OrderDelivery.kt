/*
 * Gives generated model code the app model's OrderDelivery by name.
 */
package network.api.client.generated.model

typealias OrderDelivery = app.model.OrderDelivery
