/*
 * Field-less, serializable arguments for the phone-entry screen that supply its fragment
 * constructor.
 */
package ru.syneren.eshop.ui.loyalty

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.ui.FragmentProvider

@Serializable
@SerialName("ru.syneren.eshop.ui.loyalty.EnterPhoneNumberFragment.Args")
class EnterPhoneNumberArgs : FragmentProvider<EnterPhoneNumberFragment>(
    ::EnterPhoneNumberFragment
) {
    companion object {
        /**
         * Returns the hand-written EnterPhoneNumberArgsSerializer object instead of a generated
         * one; the fragment reads its argsSerializer through this method.
         */
        fun serializer(): KSerializer<EnterPhoneNumberArgs> = EnterPhoneNumberArgsSerializer
    }
}
