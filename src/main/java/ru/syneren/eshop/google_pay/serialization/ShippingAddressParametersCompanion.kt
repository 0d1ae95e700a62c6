/*
 * Declares an empty class that outside code cannot create, since its only constructor is private.
 */
package ru.syneren.eshop.google_pay.serialization

public class ShippingAddressParametersCompanion private constructor()
