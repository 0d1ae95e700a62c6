/*
 * Shows one banner in a board section list: bind fills the title, starts the image load and sets
 * the click handler, all from the same InfoItemWithRelations.
 */
package ru.syneren.eshop.ui.board.page

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.eshop.sonycentre.R
import ru.syneren.eshop.infoitem.InfoItemWithRelations

/**
 * A banner: its image (a placeholder until it loads) with its title; a click opens its target.
 */
internal class BoardBannerViewHolder(
    view: View,
    private val onBannerClick: (InfoItemWithRelations) -> Unit
) : RecyclerView.ViewHolder(view) {
    private val imageView: ImageView = view.findViewById<ImageView>(R.id.boardImage)!!
    private val titleView: TextView = view.findViewById<TextView>(R.id.boardBannerTitle)!!

    fun bind(banner: InfoItemWithRelations) {
        // Falls back to name only when title is null; an empty title is shown as empty.
        titleView.text = banner.title ?: banner.name
        Glide.with(imageView)
            .load(banner.image)
            .placeholder(R.drawable.board_placeholder)
            .centerCrop()
            .into(imageView)
        // Set on every bind so a recycled holder reports the banner it now shows.
        itemView.setOnClickListener { onBannerClick(banner) }
    }
}
