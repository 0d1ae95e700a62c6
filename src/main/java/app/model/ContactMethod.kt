/*
 * Enumerates two contact methods, PHONE and EMAIL, with ordinals 0 and 1.
 */
package app.model

enum class ContactMethod {
    PHONE, EMAIL
}
