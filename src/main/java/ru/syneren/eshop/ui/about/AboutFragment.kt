/*
 * Shows the About screen from presenter data: banners go into a horizontal, snapping sliderView
 * and info blocks into a vertical blocksView. createView returns an AboutView whose property
 * setters push each new value into those views and keep it for the getters. initView creates both
 * adapters and wires pull-to-refresh to presenter.reloadSync(). Because the adapters are lateinit,
 * initView has to run before the first set of about, or that set throws.
 */
package ru.syneren.eshop.ui.about

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import kotlinx.android.synthetic.main.about_fragment.*
import kotlinx.android.synthetic.main.about_fragment.toolbar as toolbarView
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import org.jetbrains.anko.dip
import ru.eshop.sonycentre.R
import ru.syneren.eshop.data.about.AboutData
import ru.syneren.eshop.presentation.about.AboutInitialState
import ru.syneren.eshop.presentation.about.AboutPresenter
import ru.syneren.eshop.presentation.about.AboutRouter
import ru.syneren.eshop.presentation.about.AboutView
import ru.syneren.eshop.presentation.about.AboutViewMethods
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.MvpFragment
import ru.syneren.eshop.ui.about.adapter.BannersAdapter
import ru.syneren.eshop.ui.about.adapter.BlocksAdapter
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer
import ru.syneren.eshop.ui.utils.decoration.SpaceItemDecoration

/**
 * Screen for the About data: banners go into sliderView, info blocks into blocksView, and
 * pull-to-refresh calls presenter.reloadSync().
 */
class AboutFragment : MvpFragment<AboutView, AboutViewMethods, AboutInitialState, AboutRouter, AboutPresenter, AboutFragment.Args>() {
    /**
     * Assigned only in initView and read by the about setter, which relies on that order.
     */
    private lateinit var aboutBannersAdapter: BannersAdapter
    private lateinit var aboutBlocksAdapter: BlocksAdapter

    override val layoutId: Int = R.layout.about_fragment
    override val serializer: KSerializer<Args> = Args.serializer()
    /**
     * The !! throws if the synthetic view lookup finds no toolbar, for example before the layout
     * is inflated.
     */
    override val toolbar: Toolbar get() = toolbarView!!
    override val navigation: AboutRouter = NoOpRouter()
    override val viewMethods: AboutViewMethods = NoOpViewMethods()

    override fun createPresenter(): AboutPresenter = AboutPresenter()
    /**
     * The setters write to the views first and only then store the value, so the getters return
     * the last value that was set.
     */
    override fun createView(): AboutView = object : AboutView {

        private var data: AboutData? = null
        // Starts as true, so isLoadingShowed reads true until the presenter first sets it.
        private var refreshing: Boolean = true

        override var about: AboutData?
            get() = data
            set(value) {
                // A null value skips every view update and only clears the stored data, so the
                // views keep showing the previous content.
                if (value != null) {
                    val v = sliderView
                    // The cast to LinearLayout.LayoutParams needs sliderView's parent to be a
                    // LinearLayout.
                    val lp = v.layoutParams as LinearLayout.LayoutParams
                    // A single banner is centered, several banners fill the width
                    lp.gravity =
                        if (value.banners.size == 1) Gravity.CENTER_HORIZONTAL else Gravity.NO_GRAVITY
                    // For example, one banner gives WRAP_CONTENT and centering, while zero or
                    // three banners both give MATCH_PARENT with NO_GRAVITY.
                    lp.width = if (value.banners.size == 1) WRAP_CONTENT else MATCH_PARENT
                    // Assigning the params back makes the view lay itself out again with the
                    // changed width and gravity.
                    v.layoutParams = lp

                    aboutBannersAdapter.setImageUrls(value.banners)


                    aboutBlocksAdapter.setBlocks(value.blocks)
                }

                data = value
            }
        override var isLoadingShowed: Boolean
            get() = refreshing
            set(value) {
                with(swipeRefreshLayout) {
                    // Sets the spinner that the swipe gesture starts, so it stays visible until
                    // the presenter sets false.
                    isRefreshing = value
                }
                refreshing = value
            }
    }

    override fun initView() {
        aboutBannersAdapter = BannersAdapter()
        aboutBlocksAdapter = BlocksAdapter()
        with(sliderView) {
            adapter = aboutBannersAdapter
            isNestedScrollingEnabled = false
            clipToPadding = false
            clipChildren = false
            // Makes each fling settle on a single banner; with clipping off, neighbouring banners
            // can draw into the padding area.
            PagerSnapHelper().attachToRecyclerView(this)
            // The spacing is 8 dp, converted to pixels for this screen.
            addItemDecoration(SpaceItemDecoration(context.dip(8)))
        }
        with(blocksView) {
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            layoutManager = object : LinearLayoutManager(context) {
                // Auto-measure, together with nested scrolling turned off, lets blocksView size
                // itself from all of its rows.
                override fun isAutoMeasureEnabled() = true
            }
            adapter = aboutBlocksAdapter
        }
        with(swipeRefreshLayout) {
            setOnRefreshListener { presenter.reloadSync() }
        }
    }

    @Serializable
    class Args : FragmentProvider<AboutFragment>(::AboutFragment) {
        companion object {
            fun serializer(): KSerializer<Args> = ArgsSerializer
        }
    }

    /**
     * The field list is empty, values writes nothing and create ignores its input, so every decode
     * returns a fresh, empty Args.
     */
    object ArgsSerializer : OptionalFieldsSerializer<Args>("ru.syneren.eshop.ui.about.AboutFragment.Args", emptyList()) {
        override fun values(obj: Args) = emptyList<Any?>()

        override fun create(values: List<Any?>) = Args()
    }

}
