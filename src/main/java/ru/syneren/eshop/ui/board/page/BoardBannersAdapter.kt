/*
 * Feeds one board section's banners to a RecyclerView, sizing each banner view from the section's
 * BoardImage type and passing clicks straight to the callback given by the section holder.
 */
package ru.syneren.eshop.ui.board.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.infoitem.BoardImage
import ru.syneren.eshop.infoitem.InfoItemWithRelations

internal class BoardBannersAdapter(
    private val sectionType: BoardImage,
    private val banners: List<InfoItemWithRelations>,
    private val onBannerClick: (InfoItemWithRelations) -> Unit
) : RecyclerView.Adapter<BoardBannerViewHolder>() {

    /**
     * A banner of a row is as wide as its dimension; the others fill their column.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardBannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.board_banner, parent, false)
        val resources = parent.resources
        // Replaces the params from inflation. Width is the long-width dimension only for HLONG,
        // else match-parent; height is the square dimension only for VSQUARE, else the long
        // height. So a VLONG banner gets full width with the long height.
        view.layoutParams = RecyclerView.LayoutParams(
            if (sectionType == BoardImage.HLONG) resources.getDimensionPixelSize(R.dimen.board_banner_long_width)
            else ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(
                if (sectionType == BoardImage.VSQUARE) R.dimen.board_banner_square_height else R.dimen.board_banner_long_height
            )
        )
        return BoardBannerViewHolder(view, onBannerClick)
    }

    override fun onBindViewHolder(holder: BoardBannerViewHolder, position: Int) {
        holder.bind(banners[position])
    }

    override fun getItemCount(): Int = banners.size
}
