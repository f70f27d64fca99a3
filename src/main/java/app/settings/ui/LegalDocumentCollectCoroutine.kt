/*
 * Keeps the legal document screen collecting its document only while the activity is at least
 * started.
 */
package app.settings.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.settings.UserLegalDocumentActivity

class LegalDocumentCollectCoroutine(
    private val activity: UserLegalDocumentActivity,
) {
    suspend operator fun invoke() {
        // Suspends until the activity is destroyed, cancelling the block below STARTED and
        // rerunning it with a fresh collector each time STARTED returns.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LegalDocumentLoadingCoroutine(activity)()
        }
    }
}
