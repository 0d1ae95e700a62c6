/*
 * Gives generated model code the app model's OrderServices by name.
 */
package network.api.client.generated.model

typealias OrderServices = app.model.OrderServices
