/*
 * Class descriptor with two required elements, startSpan at index 0 and endSpan at index 1.
 */
package ru.syneren.eshop.catalog

import kotlinx.serialization.internal.SerialClassDescImpl

internal class TracingDescriptor(serialName: String) : SerialClassDescImpl(serialName) {
    init {
        addElement("startSpan", isOptional = false)
        addElement("endSpan", isOptional = false)
    }
}
