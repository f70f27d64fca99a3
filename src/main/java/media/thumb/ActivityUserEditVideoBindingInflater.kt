/*
 * Builds the edit-video view binding by looking up each child view in a fixed order and stopping
 * at the first one not found. The shared missingId variable holds the ID being searched. After an
 * early exit it still names the failing view, and the error reports that view's resource name. The
 * companion keeps one reusable instance.
 */
package media.thumb

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.showcase.ActivityUserEditVideoBinding
import com.google.android.material.card.MaterialCardView

/** Inflates the edit-video layout and binds its required views; throws if one is missing. */
internal class ActivityUserEditVideoBindingInflater : (LayoutInflater) -> ActivityUserEditVideoBinding {
  override fun invoke(inflater: LayoutInflater): ActivityUserEditVideoBinding {
    // The layout is inflated without a parent and not attached, so the caller places the root.
    val root = inflater.inflate(2131558611, null, false)
    var missingId: Int
    missingId = 2131361994
    run {
      val btnDelete = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
      missingId = 2131362089
      val btnReplace = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
      missingId = 2131362181
      // Some views are only checked for presence. Their results are dropped and not passed to the
      // binding.
      ViewBindings.findChildViewById<MaterialCardView>(root, missingId) ?: return@run
      missingId = 2131363018
      val ivPreview = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
      missingId = 2131362865
      val ivLeftArrow = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
      missingId = 2131362872
      val ivRightArrow = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
      missingId = 2131363069
      ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
      missingId = 2131364172
      val previewBorder = ViewBindings.findChildViewById<View>(root, missingId) ?: return@run
      missingId = 2131364331
      ViewBindings.findChildViewById<RelativeLayout>(root, missingId) ?: return@run
      missingId = 2131364333
      ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
      missingId = 2131364942
      val tvActionLabel = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
      missingId = 2131365198
      ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
      // This is reached only when every lookup succeeded. Because run is inline, this return
      // leaves invoke itself. The cast assumes the layout root is a LinearLayout.
      return ActivityUserEditVideoBinding(
          root as LinearLayout,
          btnDelete,
          btnReplace,
          ivLeftArrow,
          ivPreview,
          ivRightArrow,
          previewBorder,
          tvActionLabel,
      )
    }
    // This runs only after an early return@run, which leaves the lambda but not invoke.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object {
    val instance: ActivityUserEditVideoBindingInflater = ActivityUserEditVideoBindingInflater()
  }
}
