/*
 * Typed lookups of the about screen's views: each property calls findViewById on every read, so
 * nothing is held across view re-creation.
 */
package kotlinx.android.synthetic.main.about_fragment

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.eshop.sonycentre.R

/**
 * Null while the fragment has no view, as the synthetic view was.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : View> Fragment.find(id: Int): T = view?.findViewById<T>(id) as T

/**
 * Only toolbar is declared nullable, so callers must handle a missing view here.
 */
val Fragment.toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)
val Fragment.sliderView: RecyclerView get() = find(R.id.sliderView)
val Fragment.blocksView: RecyclerView get() = find(R.id.blocksView)
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = find(R.id.swipeRefreshLayout)
