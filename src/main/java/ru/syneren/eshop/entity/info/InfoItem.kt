/*
 * Names the InfoItemWithRelations model InfoItem for code in the entity info package.
 */
package ru.syneren.eshop.entity.info

typealias InfoItem = app.model.InfoItemWithRelations
