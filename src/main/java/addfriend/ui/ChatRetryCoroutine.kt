/*
 * Runs one contact-matching attempt: reads local contacts on the IO dispatcher, then either sets
 * an empty-contacts state or loads match versions, picks one and matches the entries against it.
 * After each suspension, requestId is checked against requestGeneration, so results from a
 * superseded attempt are dropped. The caller passes a timeout job, which is cancelled when the
 * attempt ends, and showLoading, which decides whether the loading flag is cleared.
 */
package addfriend.ui

import app.contact.match.MatchVersionSelector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal suspend fun PhoneContactMatchViewModel.chatRetry(
    requestId: Int,
    timeoutJob: Job,
    showLoading: Boolean
) {
    try {
        val result = withContext(Dispatchers.IO) {
            ContactsReadTask(this@chatRetry).read()
        }
        // A newer request has started; drop this result.
        if (requestId != requestGeneration) {
            return
        }
        val entries = result.entries
        // With no usable entries, the state gives the reason: a blocked read comes first, then
        // rows that were read but produced no entries, and otherwise no contacts at all.
        if (entries.isEmpty()) {
            loadedState = null
            _state.value = when {
                result.blocked -> ContactSyncState.ContactsReadBlocked
                result.rawRowCount > 0 -> ContactSyncState.InvalidLocalNumbers
                else -> ContactSyncState.NoLocalContacts
            }
            // A blocked read leaves loaded false.
            loaded = !result.blocked
        } else {
            when (val versionResult = loadVersions(showStaleSummary = false)) {
                VersionLoadResult.Unavailable -> {
                    if (requestId == requestGeneration) {
                        showMessage(appContext.getString(2131952935), true)
                    }
                }
                is VersionLoadResult.Loaded -> {
                    val version = MatchVersionSelector.select(versionResult.versions)
                    // loadVersions suspends, so a newer request may have started in the meantime.
                    if (requestId != requestGeneration) {
                        return
                    }
                    if (version == null) {
                        showMessage(appContext.getString(2131952949), false)
                        return
                    }
                    when (val matchResult = matchContacts(entries, version)) {
                        ContactMatchResult.Completed -> finishMatch(requestId, entries)
                        is ContactMatchResult.Failed -> showMessage(matchResult.message, matchResult.retryable)
                        is ContactMatchResult.Updated -> applyMatchResult(matchResult)
                    }
                }
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not reported as a retryable error.
        throw e
    } catch (e: Exception) {
        if (requestId == requestGeneration) {
            showMessage(appContext.getString(2131952935), true)
        }
    } finally {
        timeoutJob.cancel()
        // Only the current request clears inFlight and loading, so a stale attempt cannot end a
        // newer attempt's indicator.
        if (requestId == requestGeneration) {
            inFlight = false
            if (showLoading) {
                _isLoading.value = false
            }
        }
    }
}
