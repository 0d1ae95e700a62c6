package ru.syneren.eshop.infoitem

/**
 * How a board section shows its banners; matched by name, ignoring case, when read.
 */
enum class BoardImage {
    VSQUARE,
    VLONG,
    HLONG
}
