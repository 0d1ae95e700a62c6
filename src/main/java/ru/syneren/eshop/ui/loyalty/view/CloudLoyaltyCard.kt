package ru.syneren.eshop.ui.loyalty.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.ui.barcode2.Ean13Encoder

/**
 * A loyalty card: its number, the number's barcode and what the card gives (its bonuses or its
 * discount).
 */
class CloudLoyaltyCard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun show(number: String?, accumulated: String) {
        findViewById<TextView>(ViewIds.bc_cardNumber).text = number
        findViewById<ImageView>(ViewIds.bc_cardBarcode)
            .setImageBitmap(number?.let { Ean13Encoder(it, Color.WHITE).toBitmap(BARCODE_WIDTH, BARCODE_HEIGHT) })
        findViewById<TextView>(ViewIds.bc_accumulatedBonuses).text = accumulated
    }

    companion object {
        /**
         * Four pixels a module, with eleven modules of quiet zone on each side.
         */
        const val BARCODE_WIDTH = 470
        const val BARCODE_HEIGHT = 160
    }
}
