/*
 * Inflates the discover spirit host layout and resolves every child view the binding needs by ID,
 * failing fast with a NullPointerException that names the first missing resource. As a Function3
 * of inflater, parent and attach flag, it can be passed wherever a binding factory of that shape
 * is expected. Views of the banner subtree are looked up under that subtree's root and wrapped in
 * a BannerTitleBinding before all views go to the host binding's constructor.
 */
package feed.discover.spirit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.BannerTitleBinding
import com.youth.banner.Banner
import ui.binding.FragmentFeedDiscoverSpiritHostBinding

object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentFeedDiscoverSpiritHostBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentFeedDiscoverSpiritHostBinding {
        // Inflating with attachToRoot false returns the inflated root itself rather than the
        // parent, so the cast and lookups below act on the layout's own root; attaching is then
        // done by hand.
        val view = inflater.inflate(2131558756, container, false)
        // When attach is true the container must be non-null; a null container throws at the !!
        // before any view is resolved.
        if (attach) {
            container!!.addView(view)
        }
        // The root must be a FrameLayout or this cast throws ClassCastException; this one
        // reference later fills both the first and third constructor arguments.
        val rootBinding = view as FrameLayout
        // Each lookup below follows the same pattern: findViewById returns null when no descendant
        // has the ID, and the elvis throws with the resource's name so the broken layout entry is
        // easy to find. Lookups run in order, so only the first missing view is reported.
        val loadingHost: FrameLayout =
            view.findViewById(2131362522) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131362522)
            )
        val bannerView: View =
            view.findViewById(2131363290) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131363290)
            )
        // Banner and its title are searched only under bannerView, not the whole root, so both
        // must sit inside that subtree.
        val banner: Banner<*, *> =
            bannerView.findViewById(2131361920) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    bannerView.resources.getResourceName(2131361920)
            )
        val bannerTitle: TextView =
            bannerView.findViewById(2131364781) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    bannerView.resources.getResourceName(2131364781)
            )
        // bannerView must be a FrameLayout for this cast to succeed; any other view type throws
        // ClassCastException here.
        val bannerTitleBinding = BannerTitleBinding(bannerView as FrameLayout, banner, bannerTitle, 0)
        val categoryBar: LinearLayout =
            view.findViewById(2131363578) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131363578)
            )
        val recommendedRecycler: RecyclerView =
            view.findViewById(2131364003) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131364003)
            )
        val recycler: RecyclerView =
            view.findViewById(2131364030) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131364030)
            )
        val onlineRecycler: RecyclerView =
            view.findViewById(2131364032) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131364032)
            )
        val scrollView: NestedScrollView =
            view.findViewById(2131364073) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131364073)
            )
        val swipeRefreshLayout: SwipeRefreshLayout =
            view.findViewById(2131364215) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131364215)
            )
        val textView: TextView =
            view.findViewById(2131364779) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131364779)
            )
        val textView2: TextView =
            view.findViewById(2131364872) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131364872)
            )
        val textView3: TextView =
            view.findViewById(2131365008) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131365008)
            )
        val textView4: TextView =
            view.findViewById(2131365024) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(2131365024)
            )
        // Arguments are positional and must match the binding constructor's parameter order
        // exactly, or views land in the wrong fields.
        return FragmentFeedDiscoverSpiritHostBinding(
            rootBinding,
            loadingHost,
            rootBinding,
            bannerTitleBinding,
            categoryBar,
            recommendedRecycler,
            recycler,
            onlineRecycler,
            scrollView,
            swipeRefreshLayout,
            textView,
            textView2,
            textView3,
            textView4
        )
    }
}
