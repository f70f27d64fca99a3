/*
 * Inflates the message favorites layout and builds its view binding by hand. Each required child
 * is looked up by id under the root, except the avatar and name, which are looked up under the
 * normal detail include. The first missing view stops inflation with a NullPointerException that
 * names its resource id. The nested detail binding and the activity binding are built only after
 * every view has been found.
 */
package addfriend.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.EmptyStateBinding
import com.ixrivel.core.widget.IxrivelLoadingView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityMessageFavoritesBinding
import app.ui.binding2.DetailBinding
import views.ViewLookup

object MessageFavoritesBindingInflater : (LayoutInflater) -> ActivityMessageFavoritesBinding {
    override fun invoke(p1: LayoutInflater): ActivityMessageFavoritesBinding {
        // The layout is inflated with no parent and without attaching, so the caller decides where
        // the root goes.
        val view = p1.inflate(R.layout.activity_message_favorites, null as ViewGroup?, false as Boolean)
        // The error include is bound through EmptyStateBinding. The normal include is read
        // directly below because its children are checked one at a time.
        val findViewById = ViewLookup.findChild(R.id.includeDetailError, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.includeDetailError)}")
        val errorBinding = EmptyStateBinding.bind(findViewById)
        val findViewById2 = ViewLookup.findChild(R.id.includeDetailNormal, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.includeDetailNormal)}")
        // The avatar and name are searched inside the normal include, not the root. Both must be
        // TextViews, or the cast throws ClassCastException.
        val detailAvatar = ViewLookup.findChild(R.id.detailAvatar, findViewById2) as TextView?
        if (detailAvatar != null) {
            val detailName = ViewLookup.findChild(R.id.detailName, findViewById2) as TextView?
            if (detailName != null) {
                // The include's root is cast to LinearLayout, so a different root type in the
                // layout throws ClassCastException.
                val binding2 = DetailBinding(findViewById2 as LinearLayout, detailAvatar, detailName)
                val findViewById3 = ViewLookup.findChild(R.id.loadingView, view) as IxrivelLoadingView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.loadingView)}")
                val findViewById4 = ViewLookup.findChild(R.id.rvFavorites, view) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvFavorites)}")
                val findViewById5 = ViewLookup.findChild(R.id.swipeRefreshLayout, view) as SwipeRefreshLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.swipeRefreshLayout)}")

                // The inflated root must also be a LinearLayout for this cast to succeed.
                return ActivityMessageFavoritesBinding(
                    view as LinearLayout,
                    errorBinding,
                    binding2,
                    findViewById3,
                    findViewById4,
                    findViewById5
                )
            }
            // This is reached only when the avatar was found but the name was not. The id is
            // resolved through the include's resources.
            throw NullPointerException("Missing required view with ID: ${findViewById2.resources.getResourceName(R.id.detailName)}")
        }
        // This is reached when the avatar is missing, before the name is checked.
        throw NullPointerException("Missing required view with ID: ${findViewById2.resources.getResourceName(R.id.detailAvatar)}")
    }
}
