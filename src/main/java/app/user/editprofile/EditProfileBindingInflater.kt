/*
 * Builds the edit-profile screen binding by inflating a layout with no parent and finding each
 * required child by ID. Three LinearLayout regions are wrapped in ContentBinding2 objects. The
 * close image, progress frame, scroll view and done text go straight into the binding constructor
 * along with the root. Lookups run in a fixed order, and the first missing view throws
 * NullPointerException naming that view's resource. A view of the wrong type fails at its cast.
 */
package app.user.editprofile

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileBinding
import ui.binding.ContentBinding2

/**
 * レイアウトを展開して `ActivityUserEditProfileBinding` を生成する。
 * 必須ビューが見つからない場合は NullPointerException を投げる。
 */
object EditProfileBindingInflater : (
    LayoutInflater
) -> ActivityUserEditProfileBinding {
    override fun invoke(
        layoutInflater: LayoutInflater
    ): ActivityUserEditProfileBinding {
        // Inflated without a parent and without attaching, so the returned root is not part of any
        // view hierarchy.
        val view = layoutInflater.inflate(2131558605, null, false)
        // rootId is reassigned before each lookup so the error path can resolve the name of the ID
        // that just failed.
        var rootId = 2131362164
        val contentRegion = ViewBindings.findChildViewById<View>(view, rootId) ?: run {
            val resourceName = view.getResources().getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // The found view is cast to LinearLayout and passed both as that type and as a plain view;
        // a region of another type throws ClassCastException here.
        val contentBinding0 = ContentBinding2(6, contentRegion as LinearLayout, contentRegion)
        rootId = 2131362176
        val contentRole = ViewBindings.findChildViewById<View>(view, rootId) ?: run {
            val resourceName = view.getResources().getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val contentBinding1 = ContentBinding2(6, contentRole as LinearLayout, contentRole)
        rootId = 2131362180
        val contentTitle = ViewBindings.findChildViewById<View>(view, rootId) ?: run {
            val resourceName = view.getResources().getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val contentBinding2 = ContentBinding2(6, contentTitle as LinearLayout, contentTitle)
        rootId = 2131362673
        val imageViewClose = ViewBindings.findChildViewById<ImageView>(view, rootId) ?: run {
            val resourceName = view.getResources().getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        rootId = 2131363062
        val layoutProgress = ViewBindings.findChildViewById<FrameLayout>(view, rootId) ?: run {
            val resourceName = view.getResources().getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        rootId = 2131364056
        val profileScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, rootId) ?: run {
            val resourceName = view.getResources().getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        rootId = 2131364392
        val textViewDone = ViewBindings.findChildViewById<TextView>(view, rootId) ?: run {
            val resourceName = view.getResources().getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        rootId = 2131364919
        // Only the presence of this text view is checked; the binding does not keep it, yet a
        // missing one still throws.
        ViewBindings.findChildViewById<TextView>(view, rootId) ?: run {
            val resourceName = view.getResources().getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return ActivityUserEditProfileBinding(view as LinearLayout, contentBinding0, contentBinding1, contentBinding2, imageViewClose, layoutProgress, profileScrollView, textViewDone)
    }
}
