/*
 * Provides a shared three-argument function that inflates the video feed layout and wraps it in a
 * FeedFragmentBinding. The layout is inflated unattached and added to the parent afterwards only
 * when asked. Required child views are then looked up one after another, and the first missing one
 * stops the chain with a NullPointerException naming that view's resource.
 */
package app.feed.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.core.widget.IxrivelLoadingView
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.binding.FeedFragmentBinding

/**
 * Carries function reference metadata (arity, owner class, name, signature) and implements
 * Function3 so it can be called with an inflater, a parent and an attach flag.
 */
class FeedDiscoverVideoFeedBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    owner,
    name,
    signature,
    flags
), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedFragmentBinding {
        val view = inflater.inflate(2131558757, parent, false)
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but no parent was given.
            parent!!.addView(view)
        }
        // Tracks the id of the view being looked up, for the error message.
        var missingId = 2131362222
        // Each lookup sets missingId first, so a broken chain reports the view that was not found;
        // if the RecyclerView is absent, missingId holds 2131364038 at the throw.
        val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131362222)
        if (container != null) {
            missingId = 2131362748
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131362748)
            if (image != null) {
                missingId = 2131364038
                val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131364038)
                if (list != null) {
                    missingId = 2131365262
                    val loading = ViewBindings.findChildViewById<IxrivelLoadingView>(view, 2131365262)
                    if (loading != null) {
                        missingId = 2131365312
                        val overlay = ViewBindings.findChildViewById<View>(view, 2131365312)
                        if (overlay != null) {
                            // The root is cast to FrameLayout, so the inflated layout's root must
                            // be one.
                            return FeedFragmentBinding(view as FrameLayout, container, image, list, loading, overlay)
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INFLATER = FeedDiscoverVideoFeedBindingInflater(
            3,
            ui.binding.FeedFragmentBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ixrivel/feature_feed/databinding/FragmentFeedDiscoverVideoFeedBinding;",
            0
        )
    }
}
