package ru.syneren.eshop.di

import org.kodein.di.a.q
import ru.syneren.eshop.presentation.loyalty.LoyaltyService

/** Kodein binding that builds a new [LoyaltyService]. */
internal object LoyaltyServiceProvider : (q<out Any>) -> LoyaltyService {

    override fun invoke(receiver: q<out Any>): LoyaltyService {

        // Needs no dependencies; the receiver is there only to match the function type.
        return LoyaltyService()
    }
}
