/*
 * Draws the loyalty info screen's state by writing each property straight into the fragment's
 * views. A card is drawn by the fragment, which uses the cloud variant when the configured loyalty
 * type asks for it. The history list either shows its items or an empty placeholder, and
 * isRefreshing drives the swipe-refresh spinner.
 */
package ru.syneren.eshop.ui.loyalty

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.syneren.eshop.LoyaltyType
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.data.loyalty.LoyaltyCard
import ru.syneren.eshop.presentation.loyalty.LoyaltyCardState
import ru.syneren.eshop.ui.loyalty.view.CloudLoyaltyCard
import app.shared.loyalty.api.model.HistoryItem

class LoyaltyInfoViewImpl(
    private val fragment: LoyaltyInfoFragment
) : LoyaltyCardState {

    override var loyaltyCard: LoyaltyCard? = null
        set(value) {
            // Null leaves the views untouched, so the card view keeps its earlier visibility; the
            // value is stored either way.
            value?.let {
                fragment.requireView().findViewById<CloudLoyaltyCard>(ViewIds.loyaltyCardView).visibility =
                    View.VISIBLE
                // Only CLOUD_LOYALTY goes to showCloudCard; every other type goes to showCard.
                when(fragment.config.loyaltyType) {
                    LoyaltyType.CLOUD_LOYALTY -> {
                        fragment.showCloudCard(value)
                    }
                    else -> {
                        fragment.showCard(loyaltyCard = value)
                    }
                }
            }
            field = value
        }

    override var history: List<HistoryItem>? = null
        set(value) {
            // For example, an empty list hides the list, shows the empty placeholder and still
            // submits the empty list to the adapter; null changes no view.
            value?.let { items ->
                fragment.requireView().findViewById<RecyclerView>(ViewIds.cl_historyList).visibility =
                    if (items.isNotEmpty()) View.VISIBLE else View.GONE

                fragment.requireView().findViewById<ConstraintLayout>(ViewIds.cl_emptyHistoryList).visibility =
                    if (items.isEmpty()) View.VISIBLE else View.GONE

                fragment.historyAdapter.submit(items)
            }
            field = value
        }

    /**
     * The initial true does not run this setter, so the spinner changes only on an explicit
     * assignment.
     */
    override var isRefreshing: Boolean = true
        set(value) {
            fragment
                .requireView()
                .findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
                .isRefreshing = value
            field = value
        }

}
