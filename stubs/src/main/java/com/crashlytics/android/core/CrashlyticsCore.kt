// Stand-in for Crashlytics (not served): the core kit's settings only.
package com.crashlytics.android.core

import io.fabric.sdk.android.Kit

class CrashlyticsCore private constructor(val disabled: Boolean) : Kit() {
    class Builder {
        private var disabled = false

        fun disabled(isDisabled: Boolean) = apply { disabled = isDisabled }

        fun build() = CrashlyticsCore(disabled)
    }
}
