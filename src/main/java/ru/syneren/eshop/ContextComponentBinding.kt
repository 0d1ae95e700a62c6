package ru.syneren.eshop

import io.ktor.client.HttpClient as d_2
import org.kodein.di.bindings.NoArgSimpleBindingKodein as q
import org.kodein.di.generic.instance
import ru.syneren.eshop.data.ClientLoader
import ru.syneren.eshop.data.ClientSettings

internal class ContextComponentBinding(private val owner: AppComponent) : (q<*>) -> d_2 {
    override fun invoke(receiver: q<*>): d_2 {
        // ClientSettings is resolved from the container on every call.
        val settings = receiver.instance<ClientSettings>()
        val context = owner.application.applicationContext
        // load() runs during each resolution, with the application context.
        return ClientLoader(settings, context).load()
    }
}
