/*
 * Kodein binding that produces the HttpClient: it resolves ClientSettings from the binding
 * receiver, takes the application context from the owner, and leaves construction to
 * ClientLoader.load.
 */
package ru.syneren.eshop

import io.ktor.client.HttpClient
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.syneren.eshop.data.ClientLoader
import ru.syneren.eshop.data.ClientSettings

internal class HttpClientBinding(private val owner: AppComponent) : (NoArgSimpleBindingKodein<*>) -> HttpClient {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): HttpClient {
        val settings = receiver.instance<ClientSettings>()
        val context = owner.application.applicationContext
        return ClientLoader(settings, context).load()
    }
}
