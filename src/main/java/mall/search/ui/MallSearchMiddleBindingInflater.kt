/*
 * Inflates the middle search layout and builds a MallFlowSectionBinding from its root and seven
 * child views, each looked up by id under the root. The header_indicator view is passed to
 * MallSearchBarBinding.bind, so that class binds its nested views. A missing view stops inflation
 * through missingId.
 */
package mall.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MallFlowSectionBinding
import app.binding2.MallSearchBarBinding
import views.ViewFinder
import com.ixrivel.feature.mall.widget.MallFlowLayout

/**
 * ViewBinding inflater for the middle search activity layout.
 *
 * Inflates the layout with the given inflater and binds its views.
 */
internal object MallSearchMiddleBindingInflater :
    (LayoutInflater) -> MallFlowSectionBinding {
    override fun invoke(p1: LayoutInflater): MallFlowSectionBinding {
        val inflater = p1
        // With a null parent and attachToRoot false, the root is returned detached, and attaching
        // it is left to the caller.
        val inflatedView = inflater.inflate(R.layout.activity_mall_search_middle, null as ViewGroup?, false)

        // Arguments are evaluated left to right, so the root cast to LinearLayout runs first.
        // After that, the first missing id in this list is the one reported.
        return MallFlowSectionBinding(
            inflatedView as LinearLayout,
            ViewFinder.findChildView(R.id.filter_toolbar, inflatedView) as MallFlowLayout? ?: missingId(inflatedView, R.id.filter_toolbar),
            ViewFinder.findChildView(R.id.hot_card, inflatedView) as LinearLayout? ?: missingId(inflatedView, R.id.hot_card),
            MallSearchBarBinding.bind(ViewFinder.findChildView(R.id.header_indicator, inflatedView) ?: missingId(inflatedView, R.id.header_indicator)),
            ViewFinder.findChildView(R.id.hot_more, inflatedView) as LinearLayout? ?: missingId(inflatedView, R.id.hot_more),
            ViewFinder.findChildView(R.id.hot_recycler, inflatedView) as RecyclerView? ?: missingId(inflatedView, R.id.hot_recycler),
            ViewFinder.findChildView(R.id.status_bar_space, inflatedView) ?: missingId(inflatedView, R.id.status_bar_space),
            ViewFinder.findChildView(R.id.hot_trash, inflatedView) as ImageView? ?: missingId(inflatedView, R.id.hot_trash)
            )
    }

}

/**
 * Private to this file. It returns Nothing so each lookup stays non-null, and it names the id by
 * resource name in a NullPointerException.
 */
private fun missingId(view: View, id: Int): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
