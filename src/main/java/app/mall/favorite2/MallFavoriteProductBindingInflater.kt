/*
 * Inflates the favorite-product fragment layout and adds it to the given parent if asked. The
 * binding is built from its RecyclerView and SwipeRefreshLayout. If either view is missing, fail
 * throws with that view's resource name.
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
import com.ixrivel.feature_mall.databinding.FragmentMallFavoriteProductBinding

object MallFavoriteProductBindingInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMallFavoriteProductBinding {
        // Inflating with attachToRoot false lets the parent supply layout params. The root is then
        // attached explicitly below.
        val root = inflater.inflate(R.layout.fragment_mall_favorite_product, parent, false)
        if (attachToParent) {
            // Requesting attachment with a null parent throws NullPointerException here.
            parent!!.addView(root)
        }
        // The root must be a FrameLayout or the cast throws ClassCastException.
        val frame = root as FrameLayout
        val rvFavoriteProducts = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvFavoriteProducts)
            ?: return fail(root, R.id.rvFavoriteProducts)
        val srlFavoriteProducts = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.srlFavoriteProducts)
            ?: return fail(root, R.id.srlFavoriteProducts)
        // The same FrameLayout root fills the first two binding slots.
        return FragmentMallFavoriteProductBinding(frame, frame, rvFavoriteProducts, srlFavoriteProducts)
    }

    private fun fail(root: View, id: Int): FragmentMallFavoriteProductBinding {
        val name = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
