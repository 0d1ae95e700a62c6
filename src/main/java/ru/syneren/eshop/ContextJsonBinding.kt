/*
 * Builds a JsonStorage from the owning AppComponent's application context and the Json instance
 * that is obtained through the receiver on each call.
 */
package ru.syneren.eshop

import kotlinx.serialization.json.Json
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.data.JsonStorage

private class ContextJsonBinding(private val owner: AppComponent) : (q<*>) -> JsonStorage {
    override fun invoke(receiver: q<*>)
        = JsonStorage(owner.application.applicationContext, receiver.a().a(e_2(Json::class.java), null))
}
