/*
 * Declares no members, and its private constructor lets no outside code create one.
 */
package ru.syneren.eshop.domain.entity

class OrderFieldsCompanion private constructor()
