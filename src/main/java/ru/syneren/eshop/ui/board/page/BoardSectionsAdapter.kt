/*
 * Holds the board's sections and binds each to a BoardSectionViewHolder, handing every holder the
 * one banner-click callback given at construction.
 */
package ru.syneren.eshop.ui.board.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.infoitem.BoardItem
import ru.syneren.eshop.infoitem.InfoItemWithRelations

internal class BoardSectionsAdapter(
    private val onBannerClick: (InfoItemWithRelations) -> Unit
) : RecyclerView.Adapter<BoardSectionViewHolder>() {
    private var sections: List<BoardItem> = emptyList()

    /**
     * The given list is stored as is and every section is redrawn.
     */
    fun setSections(sections: List<BoardItem>) {
        // Because the list is kept by reference, changing it later without calling this again
        // leaves the adapter out of step.
        this.sections = sections
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardSectionViewHolder =
        BoardSectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.board_section, parent, false),
            onBannerClick
        )

    override fun onBindViewHolder(holder: BoardSectionViewHolder, position: Int) {
        // Each bind replaces the section's banner adapter, so redrawing every section rebuilds all
        // banner lists.
        holder.bind(sections[position])
    }

    override fun getItemCount(): Int = sections.size
}
