/*
 * The four card networks a stored card's type can take.
 */
package ru.syneren.eshop.domain.entity

enum class CardType {
    MASTER_CARD,
    VISA,
    MAESTRO,
    MIR
}
