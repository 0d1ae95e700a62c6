/*
 * Shows a loyalty card and its history. The presenter gets the card from the args. The view state
 * and the view methods are one LoyaltyInfoViewImpl, created in initViews, so initViews must run
 * before the base class asks for them, or the lateinit throws. The router is a lambda that shows a
 * lasting error snackbar with a retry action. Pull-to-refresh runs LoyaltyInfoRefreshAction.
 * showCard picks what to show under the card's number according to the card's kind.
 */
package ru.syneren.eshop.ui.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import kotlinx.serialization.KSerializer
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.eshop.sonycentre.R
import ru.syneren.eshop.Configuration
import ru.syneren.eshop.Loyalty
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.data.loyalty.LoyaltyCard
import ru.syneren.eshop.model.loyalty.LoyaltyCardKind
import ru.syneren.eshop.presentation.loyalty.LoyaltyCardState
import ru.syneren.eshop.presentation.loyalty.LoyaltyInfoPresenter
import ru.syneren.eshop.ui.ScreenPresenterFragment
import ru.syneren.eshop.ui.history.adapters.LoyaltyHistoryAdapter
import ru.syneren.eshop.ui.loyalty.view.CloudLoyaltyCard

/**
 * The loyalty card with its barcode, what it gives and its history; pulling down reloads, and a
 * failed load offers to retry.
 */
class LoyaltyInfoFragment :
    ScreenPresenterFragment<LoyaltyCardState, LoyaltyCardState, Unit, () -> Unit, LoyaltyInfoPresenter, LoyaltyInfoArgs>() {
    override val serializer: KSerializer<LoyaltyInfoArgs>
        get() = LoyaltyInfoArgsSerializer

    /**
     * Read from the DI container on each access, not cached.
     */
    val config: Loyalty
        get() = appKodein.direct.instance<Configuration>().loyalty

    /**
     * Created with the fragment and attached to the history list in initViews.
     */
    val historyAdapter = LoyaltyHistoryAdapter()

    private lateinit var state: LoyaltyInfoViewImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.loyalty_info_fragment, container, false)

    /**
     * The card from the args is passed as is and may be null, as when the discount screen had not
     * yet bound one.
     */
    override fun createPresenter() = LoyaltyInfoPresenter(args.loyaltyCard)

    override fun createViewState(): LoyaltyCardState = state

    override fun createViewMethods(): LoyaltyCardState = state

    /**
     * Each call builds a new indefinite snackbar. Tapping retry runs LoyaltyInfoRetryAction with
     * this fragment.
     */
    override fun createRouter(): () -> Unit = {
        Snackbar.make(requireView(), R.string.error_server, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.loyalty_retry) { LoyaltyInfoRetryAction(this)() }
            .show()
    }

    override fun initViews() {
        state = LoyaltyInfoViewImpl(this)
        // The refresh listener calls the action's invoke, which receives this fragment.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setOnRefreshListener(LoyaltyInfoRefreshAction(this)::invoke)
        requireView().findViewById<RecyclerView>(ViewIds.cl_historyList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
        }
    }

    /**
     * A discount card shows its discount, a bonus card its bonuses.
     */
    fun showCard(loyaltyCard: LoyaltyCard) {
        if (loyaltyCard.kind == LoyaltyCardKind.DISCOUNT) {
            // A discount card shows its limit as the discount, and a missing limit shows as 0.0.
            cardView.show(loyaltyCard.number, getString(R.string.loyalty_discount, loyaltyCard.limit ?: 0.0))
        } else {
            showCloudCard(loyaltyCard)
        }
    }

    fun showCloudCard(card: LoyaltyCard) {
        // A missing balance shows as 0.0 bonuses.
        cardView.show(card.number, getString(R.string.loyalty_bonuses, card.balance ?: 0.0))
    }

    /**
     * Looked up through requireView on each access, so it can only be used while the view exists.
     */
    private val cardView: CloudLoyaltyCard
        get() = requireView().findViewById(ViewIds.loyaltyCardView)
}
