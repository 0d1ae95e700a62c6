/*
 * Returns a new LoyaltyService built with no arguments on every invoke, and never reads the Kodein
 * receiver.
 */
package ru.syneren.eshop.di

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.syneren.eshop.presentation.loyalty.LoyaltyService

/** Kodein binding that builds a new [LoyaltyService]. */
internal object LoyaltyServiceProvider : (NoArgSimpleBindingKodein<*>) -> LoyaltyService {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): LoyaltyService {

        return LoyaltyService()
    }
}
