/*
 * Inflates the deliver-detail layout with no parent and builds a RefreshableListBinding from its
 * views. Each required child is looked up by ID, and if one is absent an exception names the
 * missing resource, so a layout edit that drops or renames a view fails on first inflate rather
 * than later. Most views are searched from the root. Three text views are searched only inside the
 * labels container and wrapped in a TripleLabelBinding. The include container is handed to
 * MultiLayoutBinding.bind.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.binding2.RefreshableListBinding
import ui.binding.TripleLabelBinding
import app.ui.binding.MultiLayoutBinding
import com.ixrivel.feature_mall.R

object DeliverDetailBindingInflater : (LayoutInflater) -> RefreshableListBinding {

    override fun invoke(layoutInflater: LayoutInflater): RefreshableListBinding {
        val inflater = layoutInflater
        // With a null parent and attachToParent false, inflate returns the layout's own root,
        // which the return statement casts to LinearLayout; any other root type would throw
        // ClassCastException.
        val fragment = inflater.inflate(R.layout.activity_deliver_detail, null, false)

        val view = ViewBindings.findChildViewById<TextView>(fragment, 2131362082)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131362082))
        val secondTextView = ViewBindings.findChildViewById<TextView>(fragment, 2131362136)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131362136))
        val imageView = ViewBindings.findChildViewById<ImageView>(fragment, 2131362752)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131362752))
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(fragment, 2131363135)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131363135))
        val includeView = ViewBindings.findChildViewById<View>(fragment, 2131363175)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131363175))
        // The include container becomes its own binding object rather than being passed on as a
        // plain view.
        val outerView = MultiLayoutBinding.bind(includeView)
        val labelsView = ViewBindings.findChildViewById<View>(fragment, 2131363315)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131363315))
        // These three lookups start from labelsView, so their IDs must sit inside that container;
        // a view with the same ID elsewhere in the layout would not be found.
        val inflated =
            ViewBindings.findChildViewById<TextView>(labelsView, 2131361990) ?: throw NullPointerException("Missing required view with ID: " +
                labelsView.resources.getResourceName(2131361990))
        val inflated2 =
            ViewBindings.findChildViewById<TextView>(labelsView, 2131364819) ?: throw NullPointerException("Missing required view with ID: " +
                labelsView.resources.getResourceName(2131364819))
        val inflated3 =
            ViewBindings.findChildViewById<TextView>(labelsView, 2131364820) ?: throw NullPointerException("Missing required view with ID: " +
                labelsView.resources.getResourceName(2131364820))
        val footerLayout = ViewBindings.findChildViewById<LinearLayout>(fragment, 2131363504)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131363504))
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(fragment, 2131364196)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131364196))
        val hintView = ViewBindings.findChildViewById<TextView>(fragment, 2131364548)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131364548))
        val bottomView = ViewBindings.findChildViewById<View>(fragment, 2131365249)
            ?: throw NullPointerException("Missing required view with ID: " + fragment.resources.getResourceName(2131365249))

        // Argument order must match the RefreshableListBinding constructor; swapping two views of
        // the same type would still compile but would bind the wrong widgets.
        return RefreshableListBinding(
            fragment as LinearLayout, view, secondTextView, imageView, contentLayout, outerView,
            TripleLabelBinding(labelsView as LinearLayout, inflated, inflated2, inflated3, 2), footerLayout, swipeRefresh, hintView, bottomView,
        )
    }
}
