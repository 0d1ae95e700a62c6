/*
 * Converts SLUserWithRelations to and from kotlinx.serialization formats using a sixteen-element
 * descriptor in which every element is optional and nullable. The descriptor, childSerializers,
 * deserialize and serialize all address elements by the same indices 0 to 15, so they must change
 * together. Decoding fills sixteen locals, either in order under READ_ALL or through an index loop
 * ending at READ_DONE, and then builds the object; elements never seen stay null. Encoding walks
 * the same indices, writing each non-null property, or a null one when the encoder asks for
 * defaults. Nested lists and the location use ArrayListSerializer and AddressSerializer.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl

/**
 * Serializer for the [SLUserWithRelations] type.
 */
internal object SLUserWithRelationsSerializer : GeneratedSerializer<SLUserWithRelations> {
    /**
     * The descriptor is built once when the object initialises. The run block registers elements
     * in index order, so the position of each addElement call is that element's index.
     */
    override val descriptor: SerialDescriptor = run {
        // Formats identify this structure by the serial name string, not by the Kotlin class name.
        val result = SerialClassDescImpl(
            "ru.syneren.sl.summer.model.SLUserWithRelations",
            SLUserWithRelationsSerializer,
        )
        // Every element is registered with true, meaning optional, so any key may be missing from
        // input. Nothing is required here, unlike name in SLInfosystem.
        result.addElement("birthday", true)
        result.addElement("cid", true)
        // Serial names can differ from property names: created_at corresponds to the createdAt
        // property read in serialize, and updated_at at index 12 corresponds to updatedAt.
        result.addElement("created_at", true)
        result.addElement("firstName", true)
        result.addElement("groups", true)
        result.addElement("lastName", true)
        result.addElement("login", true)
        result.addElement("middleName", true)
        result.addElement("profilePicture", true)
        result.addElement("remoteId", true)
        result.addElement("timezone", true)
        result.addElement("uid", true)
        result.addElement("updated_at", true)
        // Indices 13 to 15 hold the nested values: a list of communications, an address and a list
        // of properties.
        result.addElement("communications", true)
        result.addElement("location", true)
        result.addElement("properties", true)
        result
    }

    /**
     * Returns children serializers for SLUserWithRelations.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries must follow the descriptor indices 0 to 15. Every entry is wrapped with nullable
        // because each property may be null.
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable,
            ArrayListSerializer<String>(String.serializer()).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            ArrayListSerializer<SLCommunication>(CommunicationSerializer).nullable,
            AddressSerializer.nullable,
            ArrayListSerializer<Property>(PropertySerializer).nullable
        )
    }

    /**
     * Returns deserialized [SLUserWithRelations] instance from given [decoder].
     */
    override fun deserialize(decoder: Decoder): SLUserWithRelations {
        // beginStructure, each element call and endStructure must receive the same descriptor, and
        // this local holds it for all of them.
        val descriptor = descriptor
        // The returned composite decoder serves every element read, and endStructure closes it
        // after decoding.
        val output = decoder.beginStructure(descriptor)
        // Each local starts as null and is replaced only when its element is decoded, so absent
        // keys give null properties.
        var birthday: String? = null
        var cid: String? = null
        // created_at is a nullable Long, so a missing timestamp stays null rather than becoming
        // zero.
        var created_at: Long? = null
        var firstName: String? = null
        var groups: List<String>? = null
        var lastName: String? = null
        var login: String? = null
        var middleName: String? = null
        var profilePicture: String? = null
        var remoteId: String? = null
        var timezone: String? = null
        var uid: String? = null
        var updated_at: Long? = null
        var communications: List<SLCommunication>? = null
        var location: Address? = null
        var properties: List<Property>? = null
        // Sequential formats deliver every element once, in declaration order
        var elementIndex = output.decodeElementIndex(descriptor)
        // With READ_ALL the format sends no indices, so all sixteen elements are read in order
        // from 0 to 15, with no loop and no unknown-key check.
        if (elementIndex == kotlinx.serialization.CompositeDecoder.READ_ALL) {
            birthday = output.decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable)
            cid = output.decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable)
            created_at = output.decodeNullableSerializableElement(descriptor, 2, Long.serializer().nullable)
            firstName = output.decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable)
            // Lists are read with a fresh ArrayListSerializer wrapped in nullable, so an explicit
            // null in the input stays null rather than becoming an empty list.
            groups = output.decodeNullableSerializableElement(
                descriptor,
                4,
                ArrayListSerializer<String>(String.serializer()).nullable
            )
            lastName = output.decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable)
            login = output.decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable)
            middleName = output.decodeNullableSerializableElement(descriptor, 7, String.serializer().nullable)
            profilePicture = output.decodeNullableSerializableElement(descriptor, 8, String.serializer().nullable)
            remoteId = output.decodeNullableSerializableElement(descriptor, 9, String.serializer().nullable)
            timezone = output.decodeNullableSerializableElement(descriptor, 10, String.serializer().nullable)
            uid = output.decodeNullableSerializableElement(descriptor, 11, String.serializer().nullable)
            updated_at = output.decodeNullableSerializableElement(descriptor, 12, Long.serializer().nullable)
            communications = output.decodeNullableSerializableElement(
                descriptor,
                13,
                ArrayListSerializer<SLCommunication>(CommunicationSerializer).nullable
            )
            // AddressSerializer decodes the address, and the nullable wrapper lets an explicit
            // null through without calling it.
            location = output.decodeNullableSerializableElement(descriptor, 14, AddressSerializer.nullable)
            properties = output.decodeNullableSerializableElement(
                descriptor,
                15,
                ArrayListSerializer<Property>(PropertySerializer).nullable
            )
        } else {
            // Otherwise the format reports one element index per step, in any order and possibly
            // skipping elements, until it returns READ_DONE.
            loop@ while (true) {
                val subIndex: Int
                subIndex = elementIndex
                // Indices outside 0 to 15 reach the else branch; for example, an index of 16
                // throws UnknownFieldException carrying 16.
                when (subIndex) {
                    kotlinx.serialization.CompositeDecoder.READ_DONE -> break@loop
                    // Using update rather than decode hands the value read so far to the decoder,
                    // which matters when the same index arrives more than once.
                    0 -> birthday = output
                        .updateNullableSerializableElement(descriptor, 0, String.serializer().nullable, birthday)
                    1 -> cid =
                        output.updateNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer().nullable,
                            cid
                        )
                    2 -> created_at =
                        output.updateNullableSerializableElement(
                            descriptor,
                            2,
                            Long.serializer().nullable,
                            created_at
                        )
                    3 -> firstName =
                        output.updateNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer().nullable,
                            firstName
                        )
                    4 -> groups =
                        output.updateNullableSerializableElement(
                            descriptor,
                            4,
                            ArrayListSerializer<String>(
                                String.serializer()
                            ).nullable,
                            groups
                        )
                    5 -> lastName =
                        output.updateNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer().nullable,
                            lastName
                        )
                    6 -> login =
                        output.updateNullableSerializableElement(
                            descriptor,
                            6,
                            String.serializer().nullable,
                            login
                        )
                    7 -> middleName =
                        output.updateNullableSerializableElement(
                            descriptor,
                            7,
                            String.serializer().nullable,
                            middleName
                        )
                    8 -> profilePicture =
                        output.updateNullableSerializableElement(
                            descriptor,
                            8,
                            String.serializer().nullable,
                            profilePicture
                        )
                    9 -> remoteId =
                        output.updateNullableSerializableElement(
                            descriptor,
                            9,
                            String.serializer().nullable,
                            remoteId
                        )
                    10 -> timezone =
                        output.updateNullableSerializableElement(
                            descriptor,
                            10,
                            String.serializer().nullable,
                            timezone
                        )
                    11 -> uid =
                        output.updateNullableSerializableElement(
                            descriptor,
                            11,
                            String.serializer().nullable,
                            uid
                        )
                    12 -> updated_at =
                        output.updateNullableSerializableElement(
                            descriptor,
                            12,
                            Long.serializer().nullable,
                            updated_at
                        )
                    13 -> communications =
                        output.updateNullableSerializableElement(
                            descriptor,
                            13,
                            ArrayListSerializer<SLCommunication>(CommunicationSerializer).nullable,
                            communications
                        )
                    14 -> location =
                        output.updateNullableSerializableElement(
                            descriptor,
                            14,
                            AddressSerializer.nullable,
                            location
                        )
                    15 -> properties =
                        output.updateNullableSerializableElement(
                            descriptor,
                            15,
                            ArrayListSerializer<Property>(PropertySerializer).nullable,
                            properties
                        )
                    else -> throw UnknownFieldException(subIndex)
                }
                // No bitmask of seen elements is kept, because no element is required and nothing
                // is checked after the loop.
                elementIndex = output.decodeElementIndex(descriptor)
            }
        }
        // endStructure closes the composite opened by beginStructure, and it runs after both
        // branches, before the object is built.
        output.endStructure(descriptor)
        // The arguments are positional, so their order must match the SLUserWithRelations
        // constructor parameters. An empty input object gives a user with all sixteen properties
        // null.
        return SLUserWithRelations(
            birthday,
            cid,
            created_at,
            firstName,
            groups,
            lastName,
            login,
            middleName,
            profilePicture,
            remoteId,
            timezone,
            uid,
            updated_at,
            communications,
            location,
            properties
        )
    }

    /**
     * Writes given [SLUserWithRelations] instance into given [encoder].
     */
    override fun serialize(encoder: Encoder, value: SLUserWithRelations) {
        val descriptor = descriptor
        // Elements are written in index order from 0 to 15 through this one composite encoder,
        // which endStructure closes at the end.
        val output = encoder.beginStructure(descriptor)
        // A null property is written only if shouldEncodeElementDefault returns true for its
        // index. Otherwise the key is left out, and it decodes back to null because every element
        // is optional.
        if (value.birthday != null || output.shouldEncodeElementDefault(descriptor, 0)) {
            // encodeNullableSerializableElement takes the non-null String serializer and writes a
            // null value itself, so this call needs no nullable wrapper, unlike childSerializers.
            output.encodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                value.birthday
            )
        }
        if (value.cid != null || output.shouldEncodeElementDefault(descriptor, 1)) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.cid)
        }
        // The createdAt property is written as element 2, whose serial name is created_at.
        if (value.createdAt != null || output.shouldEncodeElementDefault(descriptor, 2)) {
            output.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.createdAt)
        }
        if (value.firstName != null || output.shouldEncodeElementDefault(descriptor, 3)) {
            output.encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                value.firstName
            )
        }
        // The list is written by a new ArrayListSerializer around the String serializer, matching
        // the one used when decoding index 4.
        if (value.groups != null || output.shouldEncodeElementDefault(descriptor, 4)) {
            output.encodeNullableSerializableElement(
                descriptor,
                4,
                ArrayListSerializer<String>(String.serializer()),
                value.groups
            )
        }
        if (value.lastName != null || output.shouldEncodeElementDefault(descriptor, 5)) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.lastName)
        }
        if (value.login != null || output.shouldEncodeElementDefault(descriptor, 6)) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.login)
        }
        if (value.middleName != null || output.shouldEncodeElementDefault(descriptor, 7)) {
            output.encodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer(),
                value.middleName
            )
        }
        if (value.profilePicture != null || output.shouldEncodeElementDefault(descriptor, 8)) {
            output.encodeNullableSerializableElement(
                descriptor,
                8,
                String.serializer(),
                value.profilePicture
            )
        }
        if (value.remoteId != null || output.shouldEncodeElementDefault(descriptor, 9)) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.remoteId)
        }
        if (value.timezone != null || output.shouldEncodeElementDefault(descriptor, 10)) {
            output.encodeNullableSerializableElement(
                descriptor,
                10,
                String.serializer(),
                value.timezone
            )
        }
        if (value.uid != null || output.shouldEncodeElementDefault(descriptor, 11)) {
            output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.uid)
        }
        // updatedAt goes to element 12, serial name updated_at, mirroring created_at at index 2.
        if (value.updatedAt != null || output.shouldEncodeElementDefault(descriptor, 12)) {
            output.encodeNullableSerializableElement(descriptor, 12, Long.serializer(), value.updatedAt)
        }
        // Each SLCommunication in the list is written with CommunicationSerializer, the same
        // serializer used for index 13 when decoding.
        if (value.communications != null || output.shouldEncodeElementDefault(descriptor, 13)) {
            output.encodeNullableSerializableElement(
                descriptor,
                13,
                ArrayListSerializer<SLCommunication>(CommunicationSerializer),
                value.communications
            )
        }
        // location is an Address, written by AddressSerializer at index 14.
        if (value.location != null || output.shouldEncodeElementDefault(descriptor, 14)) {
            output.encodeNullableSerializableElement(
                descriptor,
                14,
                AddressSerializer,
                value.location
            )
        }
        // properties is the last element, index 15. Adding an element means appending after it in
        // the descriptor, childSerializers, both decoding branches, the constructor call and here.
        if (value.properties != null || output.shouldEncodeElementDefault(descriptor, 15)) {
            output.encodeNullableSerializableElement(
                descriptor,
                15,
                ArrayListSerializer<Property>(PropertySerializer),
                value.properties
            )
        }
        // Closes the structure opened by beginStructure, and must follow the last element write.
        output.endStructure(descriptor)
    }
}
