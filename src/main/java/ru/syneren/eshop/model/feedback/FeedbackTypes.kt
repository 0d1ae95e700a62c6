package ru.syneren.eshop.model.feedback

/**
 * The channel types the app shows; others in the document are left out.
 */
object FeedbackTypes {
    val supportedTypes = setOf("phone", "email", "telegram", "whatsapp")
}
