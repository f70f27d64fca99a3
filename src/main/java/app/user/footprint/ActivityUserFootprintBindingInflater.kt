/*
 * Inflates the user footprint layout and builds its binding by finding each required view by id. A
 * missing view stops the build with a NullPointerException that carries the view's resource name.
 * The search bar is found first, and its three inner views are looked up inside it to make the
 * dots binding. The title bar, recycler view and refresh layout are then looked up in the root.
 * Because the checks run in this order, the first missing id is the one reported.
 */
package app.user.footprint

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_user.R
import app.showcase.ActivityUserFootprintBinding
import ui.binding.LayoutDotsBinding

internal object ActivityUserFootprintBindingInflater :
    (LayoutInflater) -> ActivityUserFootprintBinding {
    override fun invoke(inflater: LayoutInflater): ActivityUserFootprintBinding {
        // The layout is inflated with no parent and attachToRoot false, so the caller must attach
        // the returned root itself.
        val root = inflater.inflate(R.layout.activity_user_footprint, null, false)
        // Only the search bar is searched from the root here, and its child views are searched
        // within it.
        val searchBar = ViewBindings.findChildViewById<View>(root, R.id.searchBar)
        if (searchBar == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.getResources().getResourceName(R.id.searchBar)
                )
            )
        }
        val textView11 = ViewBindings.findChildViewById<TextView>(searchBar, R.id.textView11)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchBar.getResources().getResourceName(R.id.textView11)
                )
            )
        val appCompatImageView3 = ViewBindings.findChildViewById<ImageView>(searchBar, R.id.appCompatImageView3)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchBar.getResources().getResourceName(R.id.appCompatImageView3)
                )
            )
        val viewPager2 = ViewBindings.findChildViewById<TextView>(searchBar, R.id.viewPager2)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    searchBar.getResources().getResourceName(R.id.viewPager2)
                )
            )
        // The search bar must be a LinearLayout, or the cast throws ClassCastException. The final
        // argument is passed to LayoutDotsBinding as it stands.
        val dots = LayoutDotsBinding(
            (searchBar as LinearLayout),
            appCompatImageView3,
            textView11,
            viewPager2,
            3,
        )
        // The title bar is checked like the other views, even though its binding is not part of
        // the result.
        val titleBarInclude = ViewBindings.findChildViewById<View>(root, R.id.titleBarInclude)
        if (titleBarInclude == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.getResources().getResourceName(R.id.titleBarInclude)
                )
            )
        }
        // The included title bar only has to bind; the result is not kept.
        IncludeTitleBarBinding.bind(titleBarInclude)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.getResources().getResourceName(R.id.recyclerView)
                )
            )
        val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.refresh)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.getResources().getResourceName(R.id.refresh)
                )
            )
        // The root must be a LinearLayout. The result holds the dots binding, list and refresh
        // views, but not the title bar.
        return ActivityUserFootprintBinding(
            (root as LinearLayout),
            dots,
            recyclerView,
            refresh,
        )
    }
}
