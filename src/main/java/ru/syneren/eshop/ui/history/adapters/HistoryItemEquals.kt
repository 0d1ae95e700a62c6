/*
 * Decides whether two loyalty history records are equal, using their own equals.
 */
package ru.syneren.eshop.ui.history.adapters

import ru.syneren.sl.summer.model.SLCloudLoyaltyHistory

object HistoryItemEquals {
    fun equalItems(one: SLCloudLoyaltyHistory, two: SLCloudLoyaltyHistory) = one == two
}
