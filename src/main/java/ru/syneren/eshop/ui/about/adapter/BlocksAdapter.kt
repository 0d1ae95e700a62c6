package ru.syneren.eshop.ui.about.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.entity.about.AboutBlock

/**
 * The About screen's info blocks, each a title over its text.
 */
internal class BlocksAdapter : RecyclerView.Adapter<BlocksAdapter.BlockViewHolder>() {
    private var blocks: List<AboutBlock> = emptyList()

    /**
     * The given list is stored as is and every item is redrawn, as in BannersAdapter.
     */
    fun setBlocks(blocks: List<AboutBlock>) {
        this.blocks = blocks
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BlockViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.about_block, parent, false))

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.titleText)!!.text = blocks[position].title
        holder.itemView.findViewById<TextView>(R.id.descriptionText)!!.text = blocks[position].text
    }

    override fun getItemCount() = blocks.size

    class BlockViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
