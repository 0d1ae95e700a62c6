package ru.syneren.eshop.presentation.feedback

import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.feedback.FeedbackUseCase
import ru.syneren.eshop.model.feedback.FeedbackItem
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The shop's contact channels, from the server or, when it can't be reached, as last loaded.
 */
class FeedbackPresenter : BasePresenter<FeedbackView, Unit, Unit, Unit>() {

    override val initialState: Unit = Unit

    private val feedbackExecutor = createExecutor(AppKodeinHolder.getKodein().direct.instance<FeedbackUseCase>()) { deferred, _ ->
        viewState.items = deferred.await().items
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        feedbackExecutor.execute(Unit)
    }

    override fun onDispose() {
        super.onDispose()
        feedbackExecutor.cancel()
    }
}

/**
 * What the contacts screen shows.
 */
interface FeedbackView {
    var items: List<FeedbackItem>
}
