package ru.syneren.eshop.domain.catalog

import app.model.GroupWithRelations

/**
 * The id of the group's parent group, null for a top-level group.
 */
val GroupWithRelations.parentId: String?
    get() = parent
