/*
 * Inflates the social list fragment layout into a binding that holds the empty-state sub-binding,
 * the RecyclerView and the SwipeRefreshLayout, and throws with the resource name if any of them is
 * absent.
 */
package user.social

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import app.ui.binding.EmptyStateBinding

import com.ixrivel.feature_user.R
import app.showcase.FragmentUserSocialListBinding

object UserSocialListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) ->
    FragmentUserSocialListBinding {
    override fun invoke(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): FragmentUserSocialListBinding {
      // The parent is passed so the root gets layout params from it, but it is attached by hand
      // below. When attachToParent is true, the parent must be non-null or the !! throws.
      val root = inflater.inflate(R.layout.fragment_user_social_list, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
          val id = R.id.layout_empty
          val layoutEmpty = ViewBindings.findChildViewById<View>(root, id) ?: missing(root, id)
          // The empty-state view is wrapped in its own binding, which checks that view's children
          // separately.
          val binding = EmptyStateBinding.bind(layoutEmpty)
          val idRvList = R.id.rv_list
          val rvList = ViewBindings.findChildViewById<RecyclerView>(root, idRvList) ?: missing(root, idRvList)
          val idSwipeRefresh = R.id.swipe_refresh
          val swipeRefresh =
              ViewBindings.findChildViewById<SwipeRefreshLayout>(root, idSwipeRefresh) ?: missing(root, idSwipeRefresh)
          // The root must be a FrameLayout, or the cast throws.
          val rootView = root as FrameLayout
          return FragmentUserSocialListBinding(rootView, binding, rvList, swipeRefresh)
    }

    private fun missing(view: View, id: Int): Nothing {
      val name = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $name")
    }
}
