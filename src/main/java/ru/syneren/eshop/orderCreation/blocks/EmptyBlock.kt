/*
 * Gives EmptyOrderCreationBlock the shorter name EmptyBlock; both names refer to the same type.
 */
package ru.syneren.eshop.orderCreation.blocks

typealias EmptyBlock = EmptyOrderCreationBlock
