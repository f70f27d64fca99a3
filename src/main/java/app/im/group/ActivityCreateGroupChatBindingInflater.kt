/*
 * Inflates the create-group-chat screen layout and returns its view binding. Each required child
 * is looked up by ID in a fixed order, and the first one that is missing makes it throw. A shared
 * ID variable supplies the resource name for the error message. The nested header layout is
 * wrapped in its own binding before all the views go to the binding constructor.
 */
package app.im.group

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.EmptyStateBinding
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityCreateGroupChatBinding

/**
 * As a function object from LayoutInflater to the binding, it can be passed wherever such a
 * factory lambda is expected.
 */
object ActivityCreateGroupChatBindingInflater : (LayoutInflater) -> ActivityCreateGroupChatBinding {
  override fun invoke(inflater: LayoutInflater): ActivityCreateGroupChatBinding {
    // It is inflated with no parent and not attached, so the caller decides where the root view
    // goes.
    val view = inflater.inflate(R.layout.activity_create_group_chat, null, false)
    // i is set to each ID just before its lookup, so the thrown message names the resource that
    // could not be found.
    var i = R.id.btnCreate
    val btnCreate =
      ViewBindings.findChildViewById<TextView>(view, R.id.btnCreate) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.etSearch
    val etSearch =
      ViewBindings.findChildViewById<EditText>(view, R.id.etSearch) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.ivClearSearch
    val ivClearSearch =
      ViewBindings.findChildViewById<ImageView>(view, R.id.ivClearSearch) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.layoutSelectedFriendsHeader
    val view3 =
      ViewBindings.findChildViewById<View>(view, R.id.layoutSelectedFriendsHeader) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    // The included header is bound through EmptyStateBinding instead of being passed as a raw
    // View.
    val selectedFriendsHeader = EmptyStateBinding.bind(view3)
    i = R.id.rvSelectedFriendAvatars
    val rvSelectedFriendAvatars =
      ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSelectedFriendAvatars) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.searchContainer
    val searchContainer =
      ViewBindings.findChildViewById<View>(view, R.id.searchContainer) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.tvTitle
    val tvTitle =
      ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    i = R.id.viewDivider
    val viewDivider =
      ViewBindings.findChildViewById<View>(view, R.id.viewDivider) ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(i)}"
      )
    // The root must be a LinearLayout or the cast throws. The arguments are positional:
    // searchContainer and viewDivider are both Views, and btnCreate and tvTitle are both
    // TextViews, so swapping either pair would still compile but bind the wrong views.
    return ActivityCreateGroupChatBinding(view as LinearLayout,
    btnCreate, etSearch, ivClearSearch, selectedFriendsHeader, rvSelectedFriendAvatars, searchContainer, tvTitle, viewDivider)
  }
}
