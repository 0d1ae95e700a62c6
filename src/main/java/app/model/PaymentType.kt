package app.model

/**
 * Wire names come from PaymentTypeSerializer, not from these constant names.
 */
enum class PaymentType {
    CARD, // При оплате выбран вариант банковской картой
    CASH, // При оплате выбран вариант наличными
    CARDONDELIVERY // При оплате выбран вариант банковской картой при получении
}
