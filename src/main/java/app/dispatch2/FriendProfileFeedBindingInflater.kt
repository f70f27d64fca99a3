/*
 * Inflates the friend profile feed fragment layout and wraps the FrameLayout root and its
 * feed_container child in FragmentFriendProfileFeedBinding.
 */
package app.dispatch2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.showcase.FragmentFriendProfileFeedBinding

object FriendProfileFeedBindingInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFriendProfileFeedBinding {
        // attachToRoot is false so the root itself is returned and can be cast. Attaching is done
        // by hand below, which requires a non-null parent whenever attachToParent is true.
        val root = inflater.inflate(R.layout.fragment_friend_profile_feed, parent, false) as FrameLayout
        if (attachToParent) {
            parent!!.addView(root)
        }
        val feedContainer = root.findViewById<FrameLayout>(R.id.feed_container)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.feed_container)}")
        return FragmentFriendProfileFeedBinding(root, feedContainer)
    }
}
