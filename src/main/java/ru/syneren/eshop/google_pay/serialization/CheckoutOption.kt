package ru.syneren.eshop.google_pay.serialization

/**
 * Constant names are the serialized strings; renaming one changes the output.
 */
internal enum class CheckoutOption {
    DEFAULT,
    COMPLETE_IMMEDIATE_PURCHASE
}
