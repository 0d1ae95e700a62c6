// Stand-in for Crashlytics (not served): reported errors are kept in memory, nothing is sent.
package com.crashlytics.android

import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Kit

class Crashlytics private constructor(val core: CrashlyticsCore?) : Kit() {
    class Builder {
        private var core: CrashlyticsCore? = null

        fun core(crashlyticsCore: CrashlyticsCore) = apply { core = crashlyticsCore }

        fun build() = Crashlytics(core)
    }

    companion object {
        val loggedExceptions = mutableListOf<Throwable>()

        @JvmStatic
        fun logException(error: Throwable) {
            loggedExceptions += error
        }
    }
}
