/*
 * Inflates the private-space messages layout and binds its views into a ListPanelBinding, failing
 * fast with a NullPointerException naming the resource whenever a required view is missing. The
 * layout is inflated detached and then optionally added to the parent. Nested groups (the banner
 * under empty_state, the loadmore_content view and the toolbar) get their own child bindings
 * first, and everything is passed to the ListPanelBinding constructor in one call.
 */
package privatespace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding
import app.ui.binding.EmptyStateBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.IncludeTitleBarBinding
import app.ui.binding2.ListPanelBinding
import com.ixrivel.feature_im.R

internal object MessagesBindingInflater {
    /**
     * Function-value form of inflate for code that takes an inflater lambda; it forwards all three
     * arguments unchanged.
     */
    val INFLATE: (LayoutInflater, ViewGroup?, Boolean) -> ListPanelBinding = { inflater, parent, attachToParent -> MessagesBindingInflater.inflate(inflater, parent, attachToParent) }
    /**
     * Throws a NullPointerException through the !! on parent when attachToParent is true and
     * parent is null.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListPanelBinding {
        // Inflated with attachToParent false so the call returns the layout root rather than the
        // parent; attaching is then done by hand below.
        val root = inflater.inflate(R.layout.fragment_private_space_messages, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Every lookup follows this pattern: a null result throws with the full resource name of
        // the missing ID, so a layout that drifts from this code fails here at bind time instead
        // of leaving null views for later.
        val searchBar = root.findViewById<EditText>(R.id.search_bar).run {
            this ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.search_bar)))
        }
        // The view with ID empty_state is wrapped in a BannerBinding with four children that are
        // looked up inside it rather than inside root.
        val headerBinding = root.findViewById<LinearLayout>(R.id.empty_state).run {
            this ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.empty_state)))
        }.let { header ->
            BannerBinding(
                header,
                header.findViewById<TextView>(R.id.title).run {
                    // Missing child IDs are reported through the header view's resources.
                    this ?: throw NullPointerException("Missing required view with ID: ".plus(header.resources.getResourceName(R.id.title)))
                },
                header.findViewById<ImageView>(R.id.image).run {
                    this ?: throw NullPointerException("Missing required view with ID: ".plus(header.resources.getResourceName(R.id.image)))
                },
                header.findViewById<TextView>(R.id.title_container).run {
                    this ?: throw NullPointerException("Missing required view with ID: ".plus(header.resources.getResourceName(R.id.title_container)))
                },
                header.findViewById<TextView>(R.id.title2).run {
                    this ?: throw NullPointerException("Missing required view with ID: ".plus(header.resources.getResourceName(R.id.title2)))
                },
            )
        }
        val layoutListCard = root.findViewById<FrameLayout>(R.id.layout_list_card).run {
            this ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_list_card)))
        }
        val layoutSearch = root.findViewById<FrameLayout>(R.id.layout_search).run {
            this ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_search)))
        }
        // Only the presence of loadmore_content is checked here; EmptyStateBinding.bind receives
        // the non-null view.
        val emptyBinding = root.findViewById<View>(R.id.loadmore_content).run {
            this ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.loadmore_content)))
        }.run {
            EmptyStateBinding.bind(this)
        }
        // The view with ID header fills the imageOnlyContainer slot.
        val imageOnlyContainer = root.findViewById<LinearLayout>(R.id.header).run {
            this ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.header)))
        }
        // Looked up as a plain View but cast to FrameLayout when the binding is built, so
        // layout_toolbar must be a FrameLayout or a subclass or a ClassCastException follows; the
        // root likewise must be a LinearLayout.
        val toolbarRoot = root.findViewById<View>(R.id.layout_toolbar).run {
            this ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_toolbar)))
        }
        // The title bar is held in the binding's toolbar slot: its root, and the title bar's own
        // binding for the back button, title and right icon.
        return ListPanelBinding(
            root as LinearLayout,
            searchBar,
            headerBinding,
            layoutListCard,
            layoutSearch,
            emptyBinding,
            imageOnlyContainer,
            MultiLayoutBinding(toolbarRoot as FrameLayout, toolbarRoot, IncludeTitleBarBinding.bind(toolbarRoot), null, null, null, 0),
            root.findViewById<RecyclerView>(R.id.tv_text).run {
                // The RecyclerView lookup runs inline as the last constructor argument, after all
                // the other views have been found.
                this ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_text)))
            },
        )
    }
}
