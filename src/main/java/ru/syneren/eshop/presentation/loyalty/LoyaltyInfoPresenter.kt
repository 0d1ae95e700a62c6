/*
 * Shows a loyalty card and keeps it up to date from the server. On first attach, the card given to
 * the constructor is shown and stored; if there is none, the card the repository keeps is used.
 * The balance and history requests then start with that card's number. The balance handler merges
 * the server's client data into the card and shows it again, which stores it again. The history
 * handler passes the result on and then hides the loading indicator, and onError calls the
 * listener after the base handling.
 */
package ru.syneren.eshop.presentation.loyalty

import app.core.screen.presenter.loadingExecutor
import app.model.CloudLoyaltyBalance
import generated.eshop.api.client.requests.GetDcCardsBalanceByNumber
import generated.eshop.api.client.requests.GetDcCardsBalanceByNumberParams
import generated.eshop.api.client.requests.GetDcCardsHistoryByNumber
import generated.eshop.api.client.requests.GetDcCardsHistoryByNumberParams
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.di.loyalty.repository.LoyaltyCardRepository
import ru.syneren.eshop.entity.loyalty.LoyaltyCard
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The loyalty card: the one the screen was opened with, else the one kept on the device, with its
 * balance and its history from the server. The card shown is the one kept; the listener hears of
 * a failed load.
 */
class LoyaltyInfoPresenter(val loyaltyCard: LoyaltyCard?) :
    BasePresenter<LoyaltyCardState, LoyaltyCardState, Unit, () -> Unit>() {

    override val initialState = Unit

    private val cards = appKodein.direct.instance<LoyaltyCardRepository>()

    /**
     * Set only by show, and load reads it, so load must not run before onFirstViewAttach has shown
     * a card.
     */
    private lateinit var card: LoyaltyCard

    val loadingShowedDelegate = Loader()

    /**
     * The handler uses the card field as it stands when the balance arrives, not the card the
     * request was made for.
     */
    private val balanceExecutor = loadingExecutor(
        appKodein.direct.instance<GetDcCardsBalanceByNumber>(),
        BalanceLoadingShowedInitializer(this),
        CloudLoyaltyCardMissingCheck(this),
        false
    ) { deferred, _: GetDcCardsBalanceByNumberParams ->
        show(card.withBalance(deferred.await()))
    }

    private val historyExecutor = loadingExecutor(
        appKodein.direct.instance<GetDcCardsHistoryByNumber>(),
        HistoryLoadingShowedInitializer(this),
        CardHistoryMissingCheck(this),
        false
    ) { deferred, _: GetDcCardsHistoryByNumberParams ->
        CardHistoryCoroutine(this).run(deferred)
        // The indicator goes off only after the history result has been handled.
        loadingShowedDelegate.hide()
    }

    override fun createViewState(viewState: LoyaltyCardState): LoyaltyCardState = LoyaltyInfoViewState(this, viewState)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        show(loyaltyCard ?: cards.get())
        load()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        listener()
    }

    fun load() {
        // Both requests take the number of the card shown last and start one after the other.
        val number = card.number.orEmpty()
        balanceExecutor.execute(GetDcCardsBalanceByNumberParams(number))
        historyExecutor.execute(GetDcCardsHistoryByNumberParams(number))
    }

    private fun show(card: LoyaltyCard) {
        this.card = card
        // The kept card is removed before the new one is saved, so the card shown replaces the one
        // kept.
        cards.remove()
        cards.save(card)
        viewState.loyaltyCard = card
    }

    /**
     * The owner's bonuses and name as the server has them now.
     */
    private fun LoyaltyCard.withBalance(balance: CloudLoyaltyBalance) = balance.client?.let { client ->
        copy(
            phone = client.phoneNumber ?: phone,
            balance = client.bonuses ?: this.balance,
            bonusBalance = client.pendingBonuses ?: bonusBalance,
            firstName = client.name ?: firstName,
            lastName = client.surname ?: lastName,
            middleName = client.patronymicName ?: middleName
        )
    } ?: this

    /**
     * Hides the loading indicator.
     */
    inner class Loader {
        fun hide() {
            view.isLoadingShowed = false
        }
    }
}
