// Stand-in for the Fabric SDK (not served): keeps the kits the app starts, sends nothing.
package io.fabric.sdk.android

import android.content.Context

abstract class Kit

class Fabric private constructor(val kits: List<Kit>) {
    companion object {
        var instance: Fabric? = null
            private set

        @JvmStatic
        fun with(context: Context, vararg kits: Kit): Fabric = Fabric(kits.toList()).also { instance = it }
    }
}
