/*
 * Inflates the favorite-shop fragment layout and adds it to the given parent if asked. The binding
 * is built from its RecyclerView and SwipeRefreshLayout. If either view is missing, fail throws
 * with that view's resource name.
 */
package app.mall.favorite2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.FragmentMallFavoriteShopBinding

object MallFavoriteShopBindingInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMallFavoriteShopBinding {
        // Inflating with attachToRoot false keeps the parent's layout params, and attachment is
        // done explicitly below.
        val root = inflater.inflate(R.layout.fragment_mall_favorite_shop, parent, false)
        if (attachToParent) {
            // Requesting attachment with a null parent throws NullPointerException here.
            parent!!.addView(root)
        }
        val frame = root as FrameLayout
        val rvUserFavorite = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvUserFavorite)
            ?: return fail(root, R.id.rvUserFavorite)
        val srlArticles = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.srlArticles)
            ?: return fail(root, R.id.srlArticles)
        // The same FrameLayout root fills the first two binding slots; a non-FrameLayout root
        // fails in the cast above.
        return FragmentMallFavoriteShopBinding(frame, frame, rvUserFavorite, srlArticles)
    }

    private fun fail(root: View, id: Int): FragmentMallFavoriteShopBinding {
        val name = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
