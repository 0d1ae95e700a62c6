// Stand-in for Google Pay (play-services-wallet is not served): a billing service, not rebuilt.
// It answers unpaid: no card is ready and no payment data is given, unless a test's own call puts a
// card's token in TestWallet. The requests are kept as the app built them.
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION

            fun setEnvironment(environment: Int) = apply { this.environment = environment }

            fun build() = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions) = PaymentsClient()
}

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

class PaymentData(private val json: String) {
    fun toJson(): String = json
}

class PaymentsClient internal constructor() {
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> {
        TestWallet.requests += request.json
        return Tasks.forResult(TestWallet.cardToken != null)
    }

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
        TestWallet.requests += request.json
        val token = TestWallet.cardToken ?: return Tasks.forException(IllegalStateException("no card"))
        return Tasks.forResult(PaymentData("""{"apiVersion":2,"apiVersionMinor":0,"paymentMethodData":{"type":"CARD",""" +
                """"tokenizationData":{"type":"PAYMENT_GATEWAY","token":${kotlinx.serialization.json.JsonPrimitive(token)}}}}"""))
    }
}

/**
 * What only a test sets: the token of a card the stand-in pays with; and the requests it was given.
 */
object TestWallet {
    var cardToken: String? = null
    val requests = mutableListOf<String>()
}
