/*
 * Inflates the favorite-list activity layout and builds its binding from required child views. The
 * first missing view triggers fail with that view's resource name. Some views are only checked for
 * presence and are not kept, so a malformed layout fails during inflation instead of later.
 */
package app.mall.favorite2

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_mall.R
import app.binding2.ActivityMallFavoriteListBinding

object MallFavoriteListBindingInflater {
    fun inflate(inflater: LayoutInflater): ActivityMallFavoriteListBinding {
        val root = inflater.inflate(R.layout.activity_mall_favorite_list, null, false)
        // llEFB has no field in the binding, so only its existence is enforced here.
        if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.llEFB) == null) return fail(root, R.id.llEFB)
        val titleBar = ViewBindings.findChildViewById<View>(root, R.id.titleBar)
        // A missing title bar fails here, before its include is bound.
        if (titleBar == null) return fail(root, R.id.titleBar)
        // 标题栏 include 只做绑定，结果不保存到列表绑定中
        IncludeTitleBarBinding.bind(titleBar)
        val llEST = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llEST) ?: return fail(root, R.id.llEST)
        val llMFLCHE = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llMFLCHE) ?: return fail(root, R.id.llMFLCHE)
        val tvMFLCT = ViewBindings.findChildViewById<TextView>(root, R.id.tvMFLCT) ?: return fail(root, R.id.tvMFLCT)
        val tvMFLST = ViewBindings.findChildViewById<TextView>(root, R.id.tvMFLST) ?: return fail(root, R.id.tvMFLST)
        val vMFLCUI = ViewBindings.findChildViewById<View>(root, R.id.vMFLCUI) ?: return fail(root, R.id.vMFLCUI)
        val vMFLSUI = ViewBindings.findChildViewById<View>(root, R.id.vMFLSUI) ?: return fail(root, R.id.vMFLSUI)
        val vpMallFavorite = ViewBindings.findChildViewById<ViewPager2>(root, R.id.vpMallFavorite) ?: return fail(root, R.id.vpMallFavorite)
        // Arguments are positional and must follow the constructor's order. The root must be a
        // LinearLayout or the cast throws ClassCastException.
        return ActivityMallFavoriteListBinding(root as LinearLayout, llEST, llMFLCHE, tvMFLCT, tvMFLST, vMFLCUI, vMFLSUI, vpMallFavorite)
    }

    /**
     * This never returns normally; its binding return type only lets it follow return in the
     * lookups above.
     */
    private fun fail(root: View, id: Int): ActivityMallFavoriteListBinding {
        val name = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
