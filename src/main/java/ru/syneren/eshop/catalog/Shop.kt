/*
 * Row shape for a shop; warehouse and visibility flags are Long, and address, work times and
 * coordinates may be null.
 */
package ru.syneren.eshop.catalog

interface Shop {
    val id: String
    val cityId: String
    val name: String
    val address: String?
    val workTimes: String?
    val phones: String
    val pickUpTimes: String
    val lat: Double?
    val lon: Double?
    val isWarehouse: Long
    val isVisible: Long
}
