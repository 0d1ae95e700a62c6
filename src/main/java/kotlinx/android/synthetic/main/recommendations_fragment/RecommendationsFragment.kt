package kotlinx.android.synthetic.main.recommendations_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R

/**
 * Null while the fragment has no view, as the synthetic view was.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : View> Fragment.find(id: Int): T = view?.findViewById<T>(id) as T

val Fragment.recommendationsView: RecyclerView get() = find(R.id.recommendationsView)
