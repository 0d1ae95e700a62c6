/*
 * Binds one board section: the title shows only when non-empty, and the nested list gets a layout
 * manager chosen by section type and a fresh banners adapter carrying the same click callback.
 */
package ru.syneren.eshop.ui.board.page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.infoitem.BoardImage
import ru.syneren.eshop.infoitem.BoardItem
import ru.syneren.eshop.infoitem.InfoItemWithRelations

/**
 * A section: its title over its banners, in a row (HLONG), two to a row (VSQUARE) or one under
 * another (VLONG).
 */
internal class BoardSectionViewHolder(
    view: View,
    private val onBannerClick: (InfoItemWithRelations) -> Unit
) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById<TextView>(R.id.boardSectionTitle)!!
    private val sliderView: RecyclerView = view.findViewById<RecyclerView>(R.id.boardSliderView)!!

    fun bind(section: BoardItem) {
        titleView.text = section.name
        titleView.visibility = if (section.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With nested scrolling off, the inner list does not take part in the outer board list's
        // scrolling.
        sliderView.isNestedScrollingEnabled = false
        // The when has no else, so it compiles only while it covers every BoardImage value; a new
        // type needs a branch here.
        sliderView.layoutManager = when (section.sectionType) {
            BoardImage.HLONG -> LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            BoardImage.VSQUARE -> GridLayoutManager(itemView.context, 2)
            BoardImage.VLONG -> LinearLayoutManager(itemView.context)
        }
        sliderView.adapter = BoardBannersAdapter(section.sectionType, section.banners, onBannerClick)
    }
}
