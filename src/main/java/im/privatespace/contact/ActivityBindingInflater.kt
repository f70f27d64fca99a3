/*
 * Inflates the import-group layout with no parent and checks its required child views one by one
 * in a fixed order. The nesting stops at the first view that is missing. The search placeholder
 * and select-all button are only checked for presence and are not passed to the binding. The media
 * child gets its own nested binding before the remaining lookups run.
 */
package im.privatespace.contact

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.R
import app.ui.binding2.ActivityPrivateSpaceImportGroupBinding
import app.ui.binding2.MediaBinding

/**
 * Inflates the import-group screen and binds its required views, failing on the first missing one.
 */
internal object ActivityBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceImportGroupBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityPrivateSpaceImportGroupBinding {
        val root = layoutInflater.inflate(R.layout.activity_private_space_import_group, null, false)
        // missingId is set just before each lookup, so when a lookup returns null it already holds
        // that view's ID for the exception message.
        var missingId = R.id.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<TextView>(root, R.id.btnConfirm)
        if (btnConfirm != null) {
            missingId = R.id.flSearchPlaceholder
            if (ViewBindings.findChildViewById<FrameLayout>(root, R.id.flSearchPlaceholder) != null) {
                missingId = R.id.media
                val mediaView = ViewBindings.findChildViewById<View>(root, R.id.media)
                if (mediaView != null) {
                    val media = MediaBinding.bind(mediaView)
                    missingId = R.id.rvList
                    val rvList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvList)
                    if (rvList != null) {
                        missingId = R.id.btnSelectAll
                        if (ViewBindings.findChildViewById<TextView>(root, R.id.btnSelectAll) != null) {
                            missingId = R.id.tvSelectedCount
                            val tvSelectedCount = ViewBindings.findChildViewById<TextView>(root, R.id.tvSelectedCount)
                            if (tvSelectedCount != null) {
                                // The root is cast to LinearLayout, so if the layout's root is any
                                // other view type this throws ClassCastException.
                                return ActivityPrivateSpaceImportGroupBinding(
                                    root as LinearLayout,
                                    btnConfirm,
                                    media,
                                    rvList,
                                    tvSelectedCount
                                )
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, if btnConfirm exists
        // but flSearchPlaceholder does not, missingId still holds flSearchPlaceholder's ID and
        // that resource name is reported.
        throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(missingId)}"
        )
    }
}
