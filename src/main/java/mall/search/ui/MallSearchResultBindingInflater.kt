/*
 * Inflates the search result layout and assembles a SectionRecyclerBinding from the root, two
 * header images, an InviteSheetBinding, a MultiLayoutBinding for the quality bar, and the
 * remaining row, list and search views. Lookups run in a fixed order. Any missing view throws
 * through missingId, naming the first absent id reached.
 */
package mall.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SectionIconTextBinding
import app.binding2.SectionRecyclerBinding
import app.guide.binding.InviteSheetBinding
import app.ui.binding.MultiLayoutBinding
import views.ViewFinder

/**
 * ViewBinding inflater for the search result activity layout.
 *
 * Inflates the layout with the given inflater and binds its views, including the
 * included quality bar whose sections are bound from inside that bar.
 */
internal object MallSearchResultBindingInflater :
    (LayoutInflater) -> SectionRecyclerBinding {
    override fun invoke(p1: LayoutInflater): SectionRecyclerBinding {
        // Inflate the search result layout XML (activity_mall_search_result.xml).
        val inflater = p1

        // With a null parent and attachToRoot false, the root is returned detached for the caller
        // to attach.
        val inflatedView = inflater.inflate(R.layout.activity_mall_search_result, null as ViewGroup?, false)

        val headerBack = ViewFinder.findChildView(R.id.header_back, inflatedView) as ImageView? ?: missingId(inflatedView, R.id.header_back)

        val headerContent = ViewFinder.findChildView(R.id.header_content, inflatedView) as ImageView? ?: missingId(inflatedView, R.id.header_content)

        // The header_indicator view is handed to InviteSheetBinding.bind, so its inner views are
        // bound by that class.
        val headerIndicator = InviteSheetBinding.bind(ViewFinder.findChildView(R.id.header_indicator, inflatedView) ?: missingId(inflatedView, R.id.header_indicator))

        // Required by the layout but not kept in the binding.
        ViewFinder.findChildView(R.id.quality_area, inflatedView) as LinearLayout? ?: missingId(inflatedView, R.id.quality_area)

        // The quality bar's sections are looked up inside the bar itself.
        val qualityBar = ViewFinder.findChildView(R.id.quality_bar, inflatedView) ?: missingId(inflatedView, R.id.quality_bar)
        // This cast throws ClassCastException if quality_bar is not a LinearLayout. The same
        // instance then fills the first two constructor slots.
        val qualityBarLayout = qualityBar as LinearLayout
        val qualityBinding = MultiLayoutBinding(
            qualityBarLayout,
            qualityBarLayout,
            SectionIconTextBinding.bind(ViewFinder.findChildView(R.id.quality_category, qualityBar) ?: missingId(qualityBar, R.id.quality_category)),
            SectionIconTextBinding.bind(ViewFinder.findChildView(R.id.quality_filter, qualityBar) ?: missingId(qualityBar, R.id.quality_filter)),
            SectionIconTextBinding.bind(ViewFinder.findChildView(R.id.quality_popularity, qualityBar) ?: missingId(qualityBar, R.id.quality_popularity)),
            SectionIconTextBinding.bind(ViewFinder.findChildView(R.id.quality_swap, qualityBar) ?: missingId(qualityBar, R.id.quality_swap)),
            10,
        )

        // The root is cast to LinearLayout only here, after every earlier lookup has succeeded.
        // status_bar_space and search_input are passed without an explicit cast.
        return SectionRecyclerBinding(
            inflatedView as LinearLayout,
            headerBack,

        headerContent,

        headerIndicator,

        qualityBinding,

        ViewFinder.findChildView(R.id.quality_row, inflatedView) as LinearLayout? ?: missingId(inflatedView, R.id.quality_row),

        ViewFinder.findChildView(R.id.results_recycler, inflatedView) as RecyclerView? ?: missingId(inflatedView, R.id.results_recycler),

        ViewFinder.findChildView(R.id.status_bar_space, inflatedView) ?: missingId(inflatedView, R.id.status_bar_space),

        ViewFinder.findChildView(R.id.search_button, inflatedView) as TextView? ?: missingId(inflatedView, R.id.search_button),

        ViewFinder.findChildView(R.id.search_input, inflatedView) ?: missingId(inflatedView, R.id.search_input)
            )
    }

}

/**
 * Returns Nothing, so it can follow ?: and keep each value non-null. getResourceName turns the id
 * into its package:type/name form for the message.
 */
private fun missingId(view: View, id: Int): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
