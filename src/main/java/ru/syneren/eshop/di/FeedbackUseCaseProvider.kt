package ru.syneren.eshop.di

import kotlinx.serialization.json.Json
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import shared.core.api.remote.data.FeedbackApi
import ru.syneren.eshop.feedback.FeedbackUseCase
import ru.syneren.eshop.domain.feedback.dao.FeedbackDao

/** Kodein binding that builds [FeedbackUseCase] from container instances. */
internal object FeedbackUseCaseProvider : (NoArgSimpleBindingKodein<*>) -> FeedbackUseCase {

    /**
     * Each call constructs a new FeedbackUseCase after three lookups; the third is the shared
     * Json.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): FeedbackUseCase {

        val feedbackApi = receiver.instance<FeedbackApi>()
        val feedbackDao = receiver.instance<FeedbackDao>()
        val json = receiver.instance<Json>()

        return FeedbackUseCase(feedbackApi, feedbackDao, json)
    }
}
