/*
 * Gives generated model code the app model's OrderPayment by name.
 */
package network.api.client.generated.model

typealias OrderPayment = app.model.OrderPayment
