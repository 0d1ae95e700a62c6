package ru.syneren.eshop.di

import org.kodein.di.bindings.NoArgSimpleBindingKodein as q
import ru.syneren.eshop.presentation.loyalty.LoyaltyService

/** Kodein binding that builds a new [LoyaltyService]. */
internal object LoyaltyServiceProvider : (q<*>) -> LoyaltyService {

    override fun invoke(receiver: q<*>): LoyaltyService {

        // Needs no dependencies; the receiver is there only to match the function type.
        return LoyaltyService()
    }
}
