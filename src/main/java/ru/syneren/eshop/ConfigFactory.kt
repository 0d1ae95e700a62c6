package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.syneren.eshop.catalog.CurlApiExceptionParser

internal object ConfigFactory : (NoArgSimpleBindingKodein<*>) -> CurlApiExceptionParser {
    /**
     * Each resolution builds a new parser with the flag set to false.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): CurlApiExceptionParser = CurlApiExceptionParser(false)
}
