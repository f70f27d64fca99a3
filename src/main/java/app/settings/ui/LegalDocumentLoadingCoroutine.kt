/*
 * Collects the activity view model's document flow into a ViewStateObserver.
 */
package app.settings.ui

import app.user.editprofile.ViewStateObserver
import com.ixrivel.feature.user.ui.settings.UserLegalDocumentActivity

class LegalDocumentLoadingCoroutine(
    private val activity: UserLegalDocumentActivity,
) {
    suspend operator fun invoke() {
        // The collect call suspends while the flow emits, so the caller's scope decides when it
        // ends.
        activity.viewModel.document.collect(ViewStateObserver(9, activity))
    }
}
