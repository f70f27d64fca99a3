/*
 * Builds the select-mute-members view binding by hand. It inflates the layout, looks up the three
 * required child views and bundles them into ActivitySelectMuteMembersBinding. The first missing
 * view stops the build with an exception that names its resource ID.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.ActivitySelectMuteMembersBinding
import app.ui.binding2.MediaBinding
import com.ixrivel.feature_im.R

internal object SelectMuteMembersBindingInflater : (LayoutInflater) ->
    ActivitySelectMuteMembersBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySelectMuteMembersBinding {
        // Passing a null parent with attachToRoot false returns the layout's own root view,
        // unattached, so the caller must add it to a window, for example through setContentView.
        val root = inflater.inflate(R.layout.activity_select_mute_members, null, false)
        // findChildViewById returns null when the ID is absent, and that becomes an NPE carrying
        // the resource name.
        val searchEdt = ViewBindings.findChildViewById<EditText>(root, R.id.searchEdt)
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.searchEdt)}"
            )
        val noResult = ViewBindings.findChildViewById<View>(root, R.id.noResult)
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.noResult)}"
            )
        // The empty-state include is bound before the list is looked up
        val noResultBinding = MediaBinding.bind(noResult)
        val optionsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.optionsRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    root.resources.getResourceName(R.id.optionsRecyclerView)
            )
        // The cast fails if the layout's root is not a LinearLayout.
        return ActivitySelectMuteMembersBinding(
            root as LinearLayout,
            searchEdt,
            noResultBinding,
            optionsRecyclerView
        )
    }
}
