/*
 * Inflates the group-members screen layout into its view binding. Every required child is resolved
 * by ID in turn, and a NullPointerException naming the resource is thrown when one cannot be
 * found. Both member lists and the nested scroll container are passed to the binding constructor
 * in its parameter order, along with the root cast to LinearLayout.
 */
package app.im.group

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityGroupMembersBinding

object ActivityGroupMembersBindingInflater : (LayoutInflater) -> ActivityGroupMembersBinding {
  override fun invoke(inflater: LayoutInflater): ActivityGroupMembersBinding {
    // No parent is given and nothing is attached, so placing the root is left to the caller.
    val view = inflater.inflate(R.layout.activity_group_members, null, false)
    // i mirrors the ID being searched so the error message can resolve that ID's resource name.
    var i = R.id.etSearch
    val etSearch =
      ViewBindings.findChildViewById<EditText>(view,
      R.id.etSearch) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.ivClearSearch
    val ivClearSearch =
      ViewBindings.findChildViewById<ImageView>(view,
      R.id.ivClearSearch) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.rvMembers
    val rvMembers =
      ViewBindings.findChildViewById<RecyclerView>(view,
      R.id.rvMembers) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    // rvMembers and rvSearchResult are both RecyclerViews, and their lookups differ only in the
    // ID.
    i = R.id.rvSearchResult
    val rvSearchResult =
      ViewBindings.findChildViewById<RecyclerView>(view,
      R.id.rvSearchResult) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.scrollMain
    val scrollMain =
      ViewBindings.findChildViewById<NestedScrollView>(view,
      R.id.scrollMain) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.searchContainer
    val searchContainer =
      ViewBindings.findChildViewById<View>(view,
      R.id.searchContainer) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.tvMembersTitle
    val tvMembersTitle =
      ViewBindings.findChildViewById<TextView>(view,
      R.id.tvMembersTitle) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.tvTitle
    val tvTitle =
      ViewBindings.findChildViewById<TextView>(view,
      R.id.tvTitle) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    // Exchanging rvMembers with rvSearchResult, or tvMembersTitle with tvTitle, would still
    // compile but bind the wrong views. A root that is not a LinearLayout makes the cast throw.
    return ActivityGroupMembersBinding(view as LinearLayout, etSearch,
    ivClearSearch, rvMembers, rvSearchResult, scrollMain, searchContainer, tvMembersTitle, tvTitle)
  }
}
