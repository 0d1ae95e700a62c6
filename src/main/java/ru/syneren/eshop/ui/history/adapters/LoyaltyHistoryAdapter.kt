/*
 * Shows loyalty history records in a RecyclerView list, one row per record. The list is replaced
 * through submit, and ListAdapter compares the old and new lists with HistoryItemEquals before
 * updating rows. When a row is bound, its holder asks getHistoryType for the record's direction.
 * That direction picks both the sign and the color of the amount, and then the record's date and
 * amount are formatted as text.
 */
package ru.syneren.eshop.ui.history.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.ui.ItemDiffCallback
import ru.syneren.sl.summer.model.SLCloudLoyaltyHistory

/**
 * Адаптер для истолии транзакций
 */
class LoyaltyHistoryAdapter : ListAdapter<SLCloudLoyaltyHistory, LoyaltyHistoryAdapter.HistoryViewHolder>(ItemDiffCallback(HistoryItemEquals::equalItems)) {
    /**
     * Inflated with attachToRoot false, since RecyclerView adds the row to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder = HistoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.loyalty_cl_history_list_item, parent, false)
    )

    override fun onBindViewHolder(viewHolder: HistoryViewHolder, position: Int) = viewHolder.bind(getItem(position))

    /**
     * Shows [items] in their order.
     */
    fun submit(items: List<SLCloudLoyaltyHistory>) = submitList(items)

    /**
     * Определяет по типу операции, начисление это или списание.
     * Неизвестные операции считаются списанием.
     */
    private fun getHistoryType(history: SLCloudLoyaltyHistory): HistoryType =
        when (history.operation) {
            "OPERATION_APPLIED" -> HistoryType.NEGATIVE
            "OPERATION_RECALLED" -> HistoryType.NEGATIVE
            "OPERATION_RECEIVED" -> HistoryType.POSITIVE
            "OPERATION_REFUNDED" -> HistoryType.POSITIVE
            "OPERATION_CANCELLED" -> HistoryType.NEGATIVE
            "OPERATION_APPLY_REVERTED" -> HistoryType.POSITIVE
            "OPERATION_COLLECT_REVERTED" -> HistoryType.NEGATIVE
            "OPERATION_COLLECTED" -> HistoryType.POSITIVE
            "OPERATION_EXPIRED" -> HistoryType.NEGATIVE
            else -> HistoryType.NEGATIVE
        }

    /**
     * Inner, so that bind can reach the adapter's getHistoryType.
     */
    inner class HistoryViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        @SuppressLint("SetTextI18n")
        fun bind(item: SLCloudLoyaltyHistory) {
            val color: Int
            val sign: String

            // The sign comes from the operation type, not from the amount, which is shown without
            // a sign below.
            when (getHistoryType(item)) {
                HistoryType.POSITIVE -> {
                    color = ContextCompat.getColor(containerView.context, R.color.loyalty_cl_positiveHistory)
                    sign = "+"
                }

                HistoryType.NEGATIVE -> {
                    color = ContextCompat.getColor(containerView.context, R.color.loyalty_cl_negativeHistory)
                    sign = "-"
                }
            }

            // Parses an ISO-8601 timestamp with a colon-separated offset such as +03:00; a string
            // that doesn't match makes parse throw ParseException.
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).parse(item.date)
            val simpleDateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
            // The parsed instant is shown in the device's time zone, so near midnight the day can
            // differ from the one written in the source string.
            simpleDateFormat.timeZone = TimeZone.getDefault()
            val dateStr = simpleDateFormat.format(date)

            // An amount of -150.5 on a NEGATIVE entry becomes "150.50" and then "- 150.50"; the
            // decimal separator follows the default locale.
            val amountStr = String.format("%.2f", abs(item.amount))
            val bonusesStr = "$sign $amountStr"

            itemView.findViewById<TextView>(ViewIds.date).text = dateStr
            itemView.findViewById<TextView>(ViewIds.title).text = item.title
            itemView.findViewById<TextView>(ViewIds.bonuses).text = bonusesStr
            itemView.findViewById<TextView>(ViewIds.bonuses).setTextColor(color)
        }
    }
}
