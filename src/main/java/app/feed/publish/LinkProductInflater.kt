/*
 * Builds the link-product screen's binding by inflating its layout without a parent and looking up
 * nine required children one after another in a fixed order. The nested checks form a single
 * chain. The first null lookup skips all remaining ones and falls through to the throw, while
 * success reaches the constructor with every view non-null. The empty-state and title-bar children
 * are included layouts and are bound as such, but only the empty-state binding is kept.
 */
package app.feed.publish

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.EmptyStateBinding
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_feed.databinding.ActivityFeedPublishLinkProductBinding

/**
 * Inflates [ActivityFeedPublishLinkProductBinding] and fails with the resource name of the first
 * required view that is missing.
 */
internal object LinkProductInflater : (LayoutInflater) -> ActivityFeedPublishLinkProductBinding {
    override fun invoke(inflater: LayoutInflater): ActivityFeedPublishLinkProductBinding {
        // With a null parent and attachToRoot false, the layout's own root view comes back
        // unattached and without parent layout params.
        val root = inflater.inflate(2131558460, null, false)
        // Each step sets missingId just before its lookup, so after a failure it names that view;
        // if the list is absent, for example, it holds the list's id when control leaves the
        // chain.
        var missingId = 2131361982
        val firstText = ViewBindings.findChildViewById<TextView>(root, 2131361982)
        if (firstText != null) {
            missingId = 2131362005
            val secondText = ViewBindings.findChildViewById<TextView>(root, 2131362005)
            if (secondText != null) {
                missingId = 2131362989
                val image = ViewBindings.findChildViewById<ImageView>(root, 2131362989)
                if (image != null) {
                    missingId = 2131363069
                    val firstLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363069)
                    if (firstLayout != null) {
                        missingId = 2131363130
                        val secondLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363130)
                        if (secondLayout != null) {
                            missingId = 2131363131
                            val emptyStateView = ViewBindings.findChildViewById<View>(root, 2131363131)
                            if (emptyStateView != null) {
                                // The screen binding receives this bound object rather than the
                                // raw included view.
                                val emptyState = EmptyStateBinding.bind(emptyStateView)
                                missingId = 2131363505
                                val thirdLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363505)
                                if (thirdLayout != null) {
                                    missingId = 2131364015
                                    val list = ViewBindings.findChildViewById<RecyclerView>(root, 2131364015)
                                    if (list != null) {
                                        missingId = 2131364326
                                        val titleBarView = ViewBindings.findChildViewById<View>(root, 2131364326)
                                        if (titleBarView != null) {
                                            // Binding the title bar only checks its own children.
                                            IncludeTitleBarBinding.bind(titleBarView)
                                            // Casting the root assumes the layout's top element is
                                            // a ConstraintLayout; any other type fails with
                                            // ClassCastException instead of the missing-view
                                            // message.
                                            return ActivityFeedPublishLinkProductBinding(
                                                root as ConstraintLayout,
                                                firstText,
                                                secondText,
                                                image,
                                                firstLayout,
                                                secondLayout,
                                                emptyState,
                                                thirdLayout,
                                                list,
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
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view rather than a number.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
