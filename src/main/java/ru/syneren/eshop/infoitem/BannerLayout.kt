/*
 * Three constants that InfoItemWithRelations holds, possibly null, as bannerType.
 */
package ru.syneren.eshop.infoitem

enum class BannerLayout {
    VSQUARE,
    VLONG,
    HLONG
}
