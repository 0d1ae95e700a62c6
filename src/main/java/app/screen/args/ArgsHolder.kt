/*
 * Contract that ArgsUtils uses to cache, encode and store a fragment's typed arguments.
 */
package app.screen.args

import androidx.fragment.app.Fragment
import kotlinx.serialization.KSerializer

interface ArgsHolder<TArgs> {
    var args: TArgs?
    val fragment: Fragment
    val serializer: KSerializer<TArgs>
    fun saveArgs(args: TArgs)
}
