package ru.syneren.eshop.di

import kotlinx.serialization.json.b_2
import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.FeedbackApi
import ru.syneren.eshop.feedback.FeedbackUseCase
import ru.syneren.eshop.di.feedback.data.CartRepository

/** Kodein binding that builds [FeedbackUseCase] from container instances. */
internal object FeedbackUseCaseProvider : (q<out Any>) -> FeedbackUseCase {

    /**
     * Each call constructs a new FeedbackUseCase after three lookups; the third is keyed by the
     * b_2 class.
     */
    override fun invoke(receiver: q<out Any>): FeedbackUseCase {

        val feedbackApi = receiver.a().a(e_2(FeedbackApi::class.java), null)
        val cartRepository = receiver.a().a(e_2(CartRepository::class.java), null)
        val json = receiver.a().a(e_2(b_2::class.java), null)

        return FeedbackUseCase(feedbackApi, cartRepository, json)
    }
}
