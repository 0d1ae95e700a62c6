/*
 * Builds a JsonRepository from the Json obtained through the receiver and the component's
 * localStorage; unlike the other bindings here, it exposes its component as a public property.
 */
package ru.syneren.eshop

import kotlinx.serialization.json.Json
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.data.repository.JsonRepository

private class JsonComponentBinding(val component: AppComponent) : (q<*>) -> JsonRepository {
    override fun invoke(receiver: q<*>) : JsonRepository =
        JsonRepository(
            receiver.a().a(
                e_2(Json::class.java),
                null
            ),
            component.localStorage
        )
}
