/*
 * Lists the shop's contact channels from the presenter. The presenter writes items into the view
 * state, and its setter passes the list to the adapter, which redraws every row. The screen has no
 * view methods or router of its own, so both are Unit. initViews must run with the view present,
 * because it attaches the adapter through requireView.
 */
package ru.syneren.eshop.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.model.feedback.FeedbackItem
import ru.syneren.eshop.presentation.feedback.FeedbackPresenter
import ru.syneren.eshop.presentation.feedback.FeedbackView
import ru.syneren.eshop.ui.ScreenPresenterFragment

/**
 * The shop's contact channels, each a title over its number, address or link.
 */
class FeedbackFragment : ScreenPresenterFragment<FeedbackView, Unit, Unit, Unit, FeedbackPresenter, FeedbackArgs>() {
    override val serializer: KSerializer<FeedbackArgs>
        get() = FeedbackArgs.serializer()

    /**
     * The adapter is created with the fragment, so items set before initViews are kept and appear
     * once it is attached.
     */
    private val channelsAdapter = ChannelsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.feedback_fragment, container, false)

    override fun createPresenter() = FeedbackPresenter()

    override fun createViewState(): FeedbackView = object : FeedbackView {
        // Every assignment is mirrored into the adapter. Setting an equal list still redraws the
        // whole list.
        override var items: List<FeedbackItem> = emptyList()
            set(value) {
                field = value
                channelsAdapter.items = value
            }
    }

    override fun createViewMethods() = Unit

    override fun createRouter() = Unit

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.feedbackChannelsView)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = channelsAdapter
        }
    }

    private class ChannelsAdapter : RecyclerView.Adapter<ChannelsAdapter.Holder>() {
        var items: List<FeedbackItem> = emptyList()
            set(value) {
                field = value
                // Each assignment redraws every row; there is no diffing, so row animations and
                // scroll anchoring are lost.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        /**
         * Each row reuses the about_block layout, which has a title text and a description text.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.about_block, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The title goes on top and the channel's value (number, address or link) goes below
            // it, read fresh for each position.
            holder.itemView.findViewById<TextView>(R.id.titleText)!!.text = items[position].title
            holder.itemView.findViewById<TextView>(R.id.descriptionText)!!.text = items[position].value
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view)
    }
}
