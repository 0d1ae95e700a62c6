/*
 * Acts as a function from a no-argument binding context to a parser, and each invoke builds a new
 * CurlApiExceptionsParser with false.
 */
package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.syneren.eshop.catalog.CurlApiExceptionsParser

internal object CurlApiExceptionsParserFactory : (NoArgSimpleBindingKodein<*>) -> CurlApiExceptionsParser {
    /**
     * p1 is never read, so the parser takes nothing from the container.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): CurlApiExceptionsParser = CurlApiExceptionsParser(false)
}
