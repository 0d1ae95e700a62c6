/*
 * Describes a serializable class under the given serial name.
 */
package ru.syneren.eshop.catalog

import kotlinx.serialization.internal.SerialClassDescImpl

class TimeSpanDescriptor internal constructor(serialName: String) : SerialClassDescImpl(
    serialName
) {
    /**
     * Element indexes follow addition order: startSpan is 0, endSpan 1, daySpan 2.
     */
    init {
        // Serialized element names, in order
        addElement("startSpan")
        addElement("endSpan")
        addElement("daySpan")
    }
}
