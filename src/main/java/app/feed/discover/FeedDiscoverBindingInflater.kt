/*
 * Inflates fragment_feed_discover and wraps it in a FeedDiscoverBinding that holds the
 * ConstraintLayout root, the bound tab header and the ViewPager2. inflate uses the given parent
 * for layout params and adds the view itself when asked. bind then resolves each required child
 * and throws a NullPointerException naming any missing id.
 */
package app.feed.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.ixrivel.feature_feed.R
import ui.binding.FeedDiscoverBinding
import ui.binding.TabHeaderBinding
import views.ViewFinder

object FeedDiscoverBindingInflater {
    fun inflate(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FeedDiscoverBinding {
        // Passing false returns the layout's own root rather than the parent, which bind needs for
        // its ConstraintLayout cast, so attaching is done separately below.
        val rootView = layoutInflater.inflate(R.layout.fragment_feed_discover, parent, false)
        if (attachToParent) {
            // If attachToParent is true and the parent is null, this throws a
            // NullPointerException.
            parent!!.addView(rootView)
        }
        return bind(rootView)
    }

    private fun bind(rootView: View): FeedDiscoverBinding {
        val headerView =
            ViewFinder.findChildViewById<View>(R.id.headerView, rootView)
                ?: throw missingView(rootView, R.id.headerView)

        // Unlike the mall screens, the header binding is kept and passed into FeedDiscoverBinding.
        val header = TabHeaderBinding.bind(headerView)
        val contentPager =
            ViewFinder.findChildViewById(R.id.contentPager, rootView) as ViewPager2?
                ?: throw missingView(rootView, R.id.contentPager)

        return FeedDiscoverBinding(
            rootView as ConstraintLayout,
            header,
            contentPager,
        )
    }

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(rootView: View, id: Int): NullPointerException {
        val resourceName = rootView.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
