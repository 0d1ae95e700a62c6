/*
 * Empty router type that fills the discount presenter's router slot.
 */
package ru.syneren.eshop.presentation.loyalty

class DiscountRouter
