/*
 * Adds newly picked screenshot URIs to a feedback form, skipping duplicates and keeping the list
 * at no more than three.
 */
package app.customerservice

import android.net.Uri
import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem

/** Merges [pendingUris] into the feedback form's screenshots, skipping duplicates and keeping at most three. */
class FeedbackScreenshotMerger(
    val pendingUris: List<Uri>,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        // The input must be a FeedbackForm; any other value fails this cast.
        val form = state as CustomerServiceItem.FeedbackForm
        val mergedUris = form.screenshotUris.toMutableList()
        pendingUris.forEach { uri ->
            if (mergedUris.size < 3) {
                val alreadyAdded =
                    mergedUris.any { existingUri ->
                        existingUri == uri
                    }
                if (!alreadyAdded) {
                    mergedUris.add(uri)
                }
            }
        }
        return form.copy(screenshotUris = mergedUris)
    }
}
