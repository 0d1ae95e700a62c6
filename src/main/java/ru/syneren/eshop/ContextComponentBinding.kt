package ru.syneren.eshop

import c.a.a.d_2
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.data.ClientLoader
import ru.syneren.eshop.data.ClientSettings

private class ContextComponentBinding(private val owner: AppComponent) : (q<*>) -> d_2 {
    override fun invoke(receiver: q<*>): d_2 {
        // ClientSettings is resolved from the container on every call.
        val settings = receiver.a().a(e_2(ClientSettings::class.java), null)
        val context = owner.application.applicationContext
        // load() runs during each resolution, with the application context.
        return ClientLoader(settings, context).load()
    }
}
