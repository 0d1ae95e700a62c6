/*
 * Gives the data layer the About entity under its own name.
 */
package ru.syneren.eshop.data.about

typealias AboutData = ru.syneren.eshop.entity.about.About
