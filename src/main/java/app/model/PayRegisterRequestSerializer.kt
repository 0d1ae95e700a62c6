/*
 * Serializes a payment registration request through OptionalFieldsSerializer. Element names and
 * serializers are given in a fixed order, values() lists the fields in that order, and create()
 * rebuilds the request by position.
 */
package app.model

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * Serializer for SLPayRegisterSberbankRequest; orderId is the one required element.
 */
object PayRegisterRequestSerializer : OptionalFieldsSerializer<PayRegisterRequest>(
    "ru.syneren.sl.summer.model.SLPayRegisterSberbankRequest",
    listOf("bindingId" to StringSerializer, "failUrl" to StringSerializer, "orderId" to StringSerializer, "returnUrl" to StringSerializer)
) {
    override fun values(obj: PayRegisterRequest) = listOf(obj.bindingId, obj.failUrl, obj.orderId, obj.returnUrl)

    /**
     * Index 2 is orderId. If it is null, MissingFieldException is thrown, while the other three
     * fields may be null.
     */
    override fun create(values: List<Any?>) = PayRegisterRequest(
        values[0] as String?,
        values[1] as String?,
        values[2] as String? ?: throw MissingFieldException("orderId"),
        values[3] as String?
    )
}
