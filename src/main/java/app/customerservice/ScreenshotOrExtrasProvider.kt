/*
 * Holds two lazily run actions, selected by type. Type 0 opens the media picker for the form of a
 * feedback view holder, limited to the screenshots the form may still take. Any other type returns
 * creation extras from the given factory, or the activity's defaults.
 */
package app.customerservice

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.location2.MediaPicker

class ScreenshotOrExtrasProvider(
    private val type: Int,
    private val param: Any?,
    private val context: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val vh = param as FeedbackFormViewHolder
                val adapter = context as CustomerServiceAdapter
                // Without a field key, no picker opens and Unit is returned.
                val formId = vh.fieldKey ?: return Unit
                val activity = adapter.callbacks.activity
                // A missing form counts as 0 screenshots. For example, 1 existing screenshot
                // leaves 2 to pick, and 3 or more leave none.
                val matched =
                    activity.viewModel.findFeedbackForm(formId)
                        ?.screenshotUris
                        ?.size
                        ?: 0
                // At most three screenshots per form
                val remaining = (3 - matched).coerceAtLeast(0)
                if (remaining > 0) {
                    // This is set before the picker opens, because the result callback receives
                    // only the URIs.
                    activity.pendingScreenshotFormId = formId
                    MediaPicker.pickImages(
                        activity,
                        maxCount = remaining,
                        onResultSelected = { uris: List<Uri> -> activity.onScreenshotsPicked(uris) },
                    )
                }
                Unit
            }
            else -> {
                // A null factory, or one that returns null, falls back to the activity's default
                // extras.
                val factory = param as (() -> CreationExtras?)?
                factory?.invoke()
                    ?: (context as ComponentActivity).defaultViewModelCreationExtras
            }
        }
    }
}
