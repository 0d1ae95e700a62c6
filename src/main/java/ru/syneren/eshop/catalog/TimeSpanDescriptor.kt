package ru.syneren.eshop.catalog

import kotlinx.serialization.internal.F

class TimeSpanDescriptor internal constructor(serialName: String) : F(
    serialName
) {
    /**
     * The three names are added at construction, so every instance lists them identically.
     */
    init {
        // Serialized element names, in order
        a("daySpan")
        a("startSpan")
        a("endSpan")
    }
}
