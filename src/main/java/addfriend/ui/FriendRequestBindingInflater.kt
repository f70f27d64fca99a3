/*
 * Inflates activity_friend_request and builds an ActivityFriendRequestBinding from its child
 * views. The required views are looked up one by one in a fixed nested order, and each step
 * records the id it is about to look up. When every view is found the binding is returned. When
 * any lookup fails, control falls out of the nesting and the recorded id is reported in a
 * NullPointerException.
 */
package addfriend.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.EmptyStateBinding
import com.ixrivel.core.widget.IxrivelLoadingView
import com.ixrivel.feature_im.R
import app.ui.binding2.ActivityFriendRequestBinding
import androidx.viewbinding.ViewBindings
object FriendRequestBindingInflater : (LayoutInflater) -> ActivityFriendRequestBinding {
    override fun invoke(p1: LayoutInflater): ActivityFriendRequestBinding {
        // Inflated with no parent and not attached, so the layout's own root becomes the binding
        // root.
        val root = p1.inflate(R.layout.activity_friend_request, null, false)
        // viewId always holds the id currently being looked up, so after a failed lookup it names
        // the first view that is missing.
        var viewId = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById(root, R.id.avatarView) as ImageView?
        if (avatarView != null) {
            viewId = R.id.emptyState
            val emptyStateView = ViewBindings.findChildViewById(root, R.id.emptyState)
            if (emptyStateView != null) {
                // emptyState is an included layout, so its view is wrapped in its own
                // EmptyStateBinding rather than being passed as a raw view.
                val emptyState = EmptyStateBinding.bind(emptyStateView)
                viewId = R.id.footerView
                // rootLinear holds the view found under R.id.footerView, and on the next step
                // footerView holds the view found under R.id.headerView; the constructor receives
                // them in that order.
                val rootLinear = ViewBindings.findChildViewById(root, R.id.footerView) as LinearLayout?
                if (rootLinear != null) {
                    viewId = R.id.headerView
                    val footerView = ViewBindings.findChildViewById(root, R.id.headerView) as LinearLayout?
                    if (footerView != null) {
                        viewId = R.id.loadingView
                        val loadingView = ViewBindings.findChildViewById(root, R.id.loadingView) as IxrivelLoadingView?
                        if (loadingView != null) {
                            viewId = R.id.recyclerFriendRequest
                            val recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerFriendRequest) as RecyclerView?
                            if (recyclerView != null) {
                                viewId = R.id.rootView
                                // dividerView holds the view under R.id.rootView and is kept as a
                                // plain View, as are topSheetClickArea and topSheetGrabber further
                                // down.
                                val dividerView = ViewBindings.findChildViewById(root, R.id.rootView)
                                if (dividerView != null) {
                                    viewId = R.id.swipeRefreshLayout
                                    val swipeRefreshLayout = ViewBindings.findChildViewById(root, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                                    if (swipeRefreshLayout != null) {
                                        viewId = R.id.titleView
                                        val titleView = ViewBindings.findChildViewById(root, R.id.titleView) as TextView?
                                        if (titleView != null) {
                                            viewId = R.id.tipTextView
                                            val tipTextView = ViewBindings.findChildViewById(root, R.id.tipTextView) as TextView?
                                            if (tipTextView != null) {
                                                viewId = R.id.topSheetClickArea
                                                val topSheetClickArea = ViewBindings.findChildViewById(root, R.id.topSheetClickArea)
                                                if (topSheetClickArea != null) {
                                                    viewId = R.id.topSheetGrabber
                                                    val topSheetGrabber = ViewBindings.findChildViewById(root, R.id.topSheetGrabber)
                                                    if (topSheetGrabber != null) {
                                                        // The inflated root is cast to LinearLayout, so a
                                                        // layout with a different root type fails here with
                                                        // a ClassCastException. The arguments follow the
                                                        // lookup order.
                                                        return ActivityFriendRequestBinding(
                                                            root as LinearLayout,
                                                            avatarView,
                                                            emptyState,
                                                            rootLinear,
                                                            footerView,
                                                            loadingView,
                                                            recyclerView,
                                                            dividerView,
                                                            swipeRefreshLayout,
                                                            titleView,
                                                            tipTextView,
                                                            topSheetClickArea,
                                                            topSheetGrabber
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if avatarView is found but emptyState is not, viewId was last set to
        // R.id.emptyState, and that entry name is reported.
        val missingId = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ${missingId}")
    }
}
