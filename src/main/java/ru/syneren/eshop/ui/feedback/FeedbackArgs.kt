/*
 * Arguments for the contacts screen, with no fields. The companion's serializer() returns the
 * hand-written serializer below, which FeedbackFragment reads as its serializer.
 */
package ru.syneren.eshop.ui.feedback

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * The shop's contacts.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.feedback.FeedbackFragment.Args")
class FeedbackArgs : FragmentProvider<FeedbackFragment>(::FeedbackFragment) {
    companion object {
        fun serializer(): KSerializer<FeedbackArgs> = FeedbackArgsSerializer
    }
}

/**
 * Writes nothing and always rebuilds a new FeedbackArgs.
 */
object FeedbackArgsSerializer : OptionalFieldsSerializer<FeedbackArgs>("ru.syneren.eshop.ui.feedback.FeedbackFragment.Args", emptyList()) {
    override fun values(obj: FeedbackArgs) = emptyList<Any?>()

    override fun create(values: List<Any?>) = FeedbackArgs()
}
