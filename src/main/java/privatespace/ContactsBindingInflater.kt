/*
 * Builds a SearchListBinding for the private space contacts list by hand. It inflates
 * private_space_search_list, looks up each required child by id, casts it to its widget type and
 * wraps the pieces in nested bindings. The header row views are looked up inside the group row
 * rather than the root, so they must sit under it. The first absent id stops the build with an
 * exception naming that id's resource, so a caller gets either a complete binding or none. As a
 * Function3 it can be passed wherever an (inflater, parent, attach) factory is expected.
 */
package privatespace

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyStateBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.IncludeTitleBarBinding
import app.ui.binding2.ContactsItemBinding
import app.ui.binding2.SearchListBinding
import com.ixrivel.core.common.SideBar

import androidx.viewbinding.ViewBindings
object ContactsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SearchListBinding> {

    @SuppressLint("ResourceType")
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): SearchListBinding {
        // Inflating with attach false and adding the view by hand keeps rootView as the inflated
        // layout itself, because passing true would make inflate return the parent instead.
        val rootView = inflater.inflate(R.layout.private_space_search_list, parent, false)
        // When attachToParent is true, a null parent throws here before any lookup runs.
        if (attachToParent) parent!!.addView(rootView)
        val rootView2 = rootView
        val view = ViewBindings.findChildViewById<View>(rootView2, R.id.private_space_search_input)
        // A view of another class makes this cast throw ClassCastException, so only a null lookup
        // result reaches missing.
        val searchInput = (view as EditText?) ?: missing(rootView2, R.id.private_space_search_input)
        val view2 = ViewBindings.findChildViewById<View>(rootView2, R.id.private_space_group_row_wrap)
        val groupRowWrap = view2 ?: missing(rootView2, R.id.private_space_group_row_wrap)
        // This search runs within groupRowWrap, so this id counts as missing if it is placed
        // anywhere else in the layout.
        val view3 = ViewBindings.findChildViewById<View>(groupRowWrap, R.id.private_space_group_count)
        val groupCount = (view3 as TextView?) ?: missing(groupRowWrap, R.id.private_space_group_count)
        val view4 = ViewBindings.findChildViewById<View>(groupRowWrap, R.id.private_space_group_filter_toggle)
        val groupFilterToggle = (view4 as TextView?) ?: missing(groupRowWrap, R.id.private_space_group_filter_toggle)
        val view5 = ViewBindings.findChildViewById<View>(groupRowWrap, R.id.tvSearch)
        val tvSearch = (view5 as ImageView?) ?: missing(groupRowWrap, R.id.tvSearch)
        val view6 = ViewBindings.findChildViewById<View>(groupRowWrap, R.id.toolbar_private_space_add_root)
        val privateSpaceAddRoot = (view6 as TextView?) ?: missing(groupRowWrap, R.id.toolbar_private_space_add_root)
        val view7 = ViewBindings.findChildViewById<View>(groupRowWrap, R.id.toolbar_private_space_add_chevron)
        val privateSpaceAddChevron = (view7 as TextView?) ?: missing(groupRowWrap, R.id.toolbar_private_space_add_chevron)
        // The header row's search icon, counter, filter toggle and add controls are grouped into
        // one ContactsItemBinding, and groupRowWrap must be a LinearLayout or the cast below
        // throws.
        val layout = ContactsItemBinding(
            tvSearch,
            groupRowWrap as LinearLayout,
            groupCount,
            groupFilterToggle,
            privateSpaceAddRoot,
            privateSpaceAddChevron,
        )
        val view8 = ViewBindings.findChildViewById<View>(rootView2, R.id.private_space_easy_indicator)
        val easyIndicator = (view8 as FrameLayout?) ?: missing(rootView2, R.id.private_space_easy_indicator)
        val view9 = ViewBindings.findChildViewById<View>(rootView2, R.id.private_space_empty_view)
        val emptyState = view9 ?: missing(rootView2, R.id.private_space_empty_view)
        // The empty view is wrapped in its own binding instead of being stored as a raw view.
        val emptyState2 = EmptyStateBinding.bind(emptyState)
        val view10 = ViewBindings.findChildViewById<View>(rootView2, R.id.private_space_content_root)
        val contentRoot = (view10 as LinearLayout?) ?: missing(rootView2, R.id.private_space_content_root)
        val view11 = ViewBindings.findChildViewById<View>(rootView2, R.id.loading_state)
        val loadingState = view11 ?: missing(rootView2, R.id.loading_state)
        // The title bar is held in the binding's toolbar slot, as the messages tab holds its own.
        val state = MultiLayoutBinding(loadingState as FrameLayout, loadingState, IncludeTitleBarBinding.bind(loadingState), null, null, null, 0)
        val view12 = ViewBindings.findChildViewById<View>(rootView2, R.id.recycler_view)
        val recyclerView = (view12 as RecyclerView?) ?: missing(rootView2, R.id.recycler_view)
        val view13 = ViewBindings.findChildViewById<View>(rootView2, R.id.side_bar)
        val sideBar = (view13 as SideBar?) ?: missing(rootView2, R.id.side_bar)
        val view14 = ViewBindings.findChildViewById<View>(rootView2, R.id.side_bar_hint)
        val sideBarHint = (view14 as TextView?) ?: missing(rootView2, R.id.side_bar_hint)
        // The inflated root must be a LinearLayout, or this cast throws after all lookups have
        // already succeeded.
        return SearchListBinding(
            rootView as LinearLayout,
            searchInput,
            layout,
            easyIndicator,
            emptyState2,
            contentRoot,
            state,
            recyclerView,
            sideBar,
            sideBarHint,
        )
    }

    @SuppressLint("ResourceType")
    private fun missing(view: View, id: Int): Nothing {
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable name such as the layout id and not a bare integer.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
