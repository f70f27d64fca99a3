/*
 * Matches the device's phone contacts against users and publishes the outcome as a LoadState flow.
 * refresh reads contacts on the IO dispatcher, then syncContacts chooses the latest version and
 * salt from loadVersions. fetchMatches hashes the contacts with that salt and sends them to
 * matchContacts, and buildFriendItems filters and sorts the matches. showItems or showMessage then
 * publishes the result. Each cycle captures requestGeneration; setActive(false), reset and a newer
 * refresh bump it, so a superseded cycle stops at its next check and leaves the loading flags
 * alone. loadedState keeps the last non-empty list, so a later error appears as a toast over that
 * list.
 */
package addfriend.ui

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.contact.match.ContactEntry
import app.contact.match.ReadResult
import app.common.unit.Pair2
import kotlinx.coroutines.CoroutineScope
import app.contact.match.MatchVersionSelector
import app.contact.match.MatchVersionStore
import app.im.group2.GroupRepository
import app.location2.JsonHelper
import com.google.gson.reflect.TypeToken
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.ContactMatchVersion
import com.ixrivel.feature.im.data.dto.ContactMatchedUser
import com.ixrivel.feature.im.model.PhoneContactFriendItem
import com.ixrivel.feature_im.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.Collator
import java.util.Locale

class PhoneContactMatchViewModel(
    val appContext: Context,
    val friendRepository: GroupRepository,
) : BaseViewModel() {

    private val versionStore = MatchVersionStore(appContext)
    /**
     * The state stays Loading(false) until a cycle, setActive(false) or reset replaces it.
     */
    private val mutableState = MutableStateFlow<LoadState>(Loading(false))
    /**
     * Drives a background sync indicator and is raised only for autoSync refreshes, while
     * mutableState keeps showing the current content.
     */
    private val mutableLoading = MutableStateFlow(false)
    val state: StateFlow<LoadState> = mutableState.asStateFlow()
    val isLoading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /**
     * Raised by refresh, setActive(false) and reset. A cycle acts on its results only while its
     * captured value still equals this one.
     */
    var requestGeneration = 0
    /**
     * Blocks overlapping cycles. It is cleared by the cycle's finally block, the 15 s watchdog,
     * setActive(false) or reset.
     */
    private var loading = false
    var loaded = false
    var loadedState: Ready? = null

    fun refresh(force: Boolean, autoSync: Boolean) {
        val now = SystemClock.elapsedRealtime()
        // A non-forced call within 500 ms of the last started refresh is dropped. For example, if
        // the last refresh started at 10 000 ms, a call at 10 300 ms returns here. The timestamp
        // lives in the companion, so the throttle is shared across instances.
        if (!force && now - lastRefreshElapsed < REFRESH_THROTTLE_MS) {
            return
        }
        // Even a forced call is dropped while a cycle is in flight.
        if (loading) {
            return
        }

        lastRefreshElapsed = now
        loading = true
        val generation = ++requestGeneration
        // An autoSync refresh keeps the current state and raises only the indicator. Otherwise the
        // screen switches to Loading(false).
        if (autoSync) mutableLoading.value = true else mutableState.value = Loading(false)
        // Watchdog: after 15 s it clears loading, so a stalled read or request cannot block later
        // refreshes. NonCancellable means the cancel() in finally does not stop the delay. The
        // generation and loading check keeps a finished cycle's watchdog from touching a newer
        // one.
        val loadingResetJob = viewModelScope.launch {
            withContext(NonCancellable) {
                delay(15_000L)
                if (generation == requestGeneration && loading) {
                    loading = false
                    if (autoSync) mutableLoading.value = false
                }
            }
        }

        launchSilent(false) {
            try {
                // Contacts are read on the IO dispatcher by ContactsReadTask, and only the entries
                // of the ReadResult are used.
                val contacts = withContext(Dispatchers.IO, ContactsReadTask(this@PhoneContactMatchViewModel, null) as suspend CoroutineScope.() -> ReadResult).entries as List<ContactEntry>
                syncContacts(generation, contacts)
            } finally {
                // Only the current generation clears the flags. A superseded cycle leaves them to
                // the cycle that replaced it.
                if (generation == requestGeneration) {
                    loading = false
                    if (autoSync) mutableLoading.value = false
                }
                loadingResetJob.cancel()
            }
        }
    }

    private suspend fun syncContacts(generation: Int, contacts: List<ContactEntry>) {
        // Because forceRefresh is true, a network error gives UNAVAILABLE instead of cached
        // versions. A successful response with no valid items gives an empty ReadyState.
        val versionState = loadVersions(forceRefresh = true)
        // The cycle ends silently if the generation moved while the versions were loading.
        if (generation != requestGeneration) return
        val versions = when (versionState) {
            is ReadyState -> versionState.versions as List<Pair<Int, String>>
            else -> {
                // Any state other than ReadyState ends the cycle with a retryable error.
                showMessage(appContext.getString(R.string.social_error_phone_contacts_unavailable), true)
                return
            }
        }
        // When the selector returns null, a non-retryable version-rejected message is shown.
        val selection = MatchVersionSelector.selectLatestVersion(versions.map { Pair2(it.first, it.second) })
        if (selection == null) {
            showMessage(appContext.getString(R.string.add_friend_phone_contacts_version_rejected), false)
            return
        }
        // VersionRejected is shown as non-retryable, Failed carries its own retry flag, and
        // Success builds the list.
        when (val result = fetchMatches(contacts, Pair(selection.first as Int, selection.second as String))) {
            VersionRejected.INSTANCE -> showMessage(
                appContext.getString(R.string.add_friend_phone_contacts_version_rejected),
                false,
            )
            is Failed -> showMessage(
                result.message,
                result.retryable,
            )
            is Success -> buildFriendItems(result)
        }
    }

    private fun buildFriendItems(result: Success) {
        // Duplicate user ids are removed, so the first matched row for a user wins.
        val seenUserIds = HashSet<Long>()
        val items = Collator.getInstance(Locale.CHINA).let { collator ->
            (result.matched as List<ContactMatchedUser>)
                .mapNotNull { matched ->
                    val entry = result.localByHash[matched.hash.orEmpty().trim()] as ContactEntry? ?: return@mapNotNull null
                    val userId = matched.userId.orEmpty().trim().toLongOrNull()
                    // User ids that are non-numeric, zero or negative, or already seen, are
                    // skipped.
                    if (userId == null || userId <= 0 || !seenUserIds.add(userId)) return@mapNotNull null
                    val nickname = matched.nickname.orEmpty().trim()
                    // The local contact name is preferred and the nickname fills in when it is
                    // blank. When both are blank, the row is dropped.
                    val name = entry.name.trim().ifEmpty { nickname }
                    if (name.isEmpty()) return@mapNotNull null
                    PhoneContactFriendItem(
                        userId = userId,
                        contactName = name,
                        nickname = nickname,
                        avatarUrl = matched.avatar.orEmpty().trim(),
                        isFriend = matched.friendStatus == "FRIEND",
                        isSpirit = matched.isSpirit,
                    )
                }
                .sortedWith(
                    compareByDescending<PhoneContactFriendItem> { it.isFriend }
                        .thenComparing({ it.contactName }, collator),
                )
        }
        // A truncated result still shows the list it has, with a toast added.
        if (result.truncated) {
            showToast(appContext.getString(R.string.add_friend_phone_contacts_too_many))
        }
        showItems(items)
    }

    suspend fun fetchMatches(
        contacts: List<ContactEntry>,
        selection: Pair<Int, String>,
    ): ContactSyncMarker {
        val (version, salt) = selection
        // Hashing runs on the IO dispatcher. It returns a map from each hash to its contact, plus
        // the list of hashes sent to the server.
        val (localByHash, hashes) = withContext(Dispatchers.IO, ContactHashingTask(salt, contacts, null) as suspend CoroutineScope.() -> Pair<LinkedHashMap<String, ContactEntry>, ArrayList<String>>)
        val resource = friendRepository.matchContacts(
            version,
            hashes,
        )
        return when (resource) {
            is Resource.Success -> {
                Success(
                    resource.data.matched.orEmpty(),
                    localByHash,
                    resource.data.truncated,
                )
            }
            is Resource.Error -> when (resource.code) {
                // A version rejection gets its own marker, so the caller shows the rejection text
                // as non-retryable.
                1016002 -> VersionRejected.INSTANCE
                else -> {
                    val message = when (resource.code) {
                        1016001 -> appContext.getString(R.string.add_friend_phone_contacts_disabled)
                        1016003 -> appContext.getString(R.string.add_friend_phone_contacts_rate_limited)
                        1016002 -> appContext.getString(R.string.add_friend_phone_contacts_version_rejected)
                        else -> appContext.getString(R.string.social_error_phone_contacts_unavailable)
                    }
                    // Codes in silentErrorCodes give retryable = false. For example, 1016003 gives
                    // Failed(rate-limited text, false), while 500 gives Failed(generic text,
                    // true).
                    Failed(message, resource.code !in silentErrorCodes)
                }
            }
            // A Loading result is treated as a retryable unavailable error.
            Resource.Loading -> Failed(
                appContext.getString(R.string.social_error_phone_contacts_unavailable),
                true,
            )
        }
    }

    private fun showItems(items: List<PhoneContactFriendItem>) {
        // An empty result clears loadedState, so a later error shows a full-screen failure instead
        // of a toast over an old list.
        if (items.isEmpty()) {
            loadedState = null
            mutableState.value = NoMatches.INSTANCE
        } else {
            val state = Ready(items)
            mutableState.value = state
            loadedState = state
        }
        loaded = true
    }

    /**
     * With an earlier list, the message becomes a toast and the list is restored. Without one,
     * LoadFailed is shown and loaded becomes false, so setActive(true) tries again.
     */
    fun showMessage(message: String, retryable: Boolean) {
        val current = loadedState
        if (current != null) {
            showToast(message)
            mutableState.value = current
            loaded = true
        } else {
            loaded = false
            mutableState.value = LoadFailed(message, retryable)
        }
    }

    suspend fun loadVersions(forceRefresh: Boolean): SyncState {
        when (val resource = friendRepository.getContactMatchVersions()) {
            is Resource.Success -> {
                val items = resource.data
                // Persist so the cache path has data.
                val validItems = items.filter { it.version > 0 && it.salt?.isNotBlank() == true }
                if (validItems.isNotEmpty()) {
                    versionStore.preferences.edit().putString("versions", JsonHelper.toJson2(validItems)).apply()
                }
                val versions = items
                    .mapNotNull { item ->
                        val salt = item.salt?.trim().orEmpty()
                        // Salts are trimmed here. For example, version 0 or a salt of " " drops
                        // the item.
                        if (item.version > 0 && salt.isNotEmpty()) item.version to salt else null
                    }
                // With forceRefresh false and no usable versions, the code falls through to the
                // cache.
                if (versions.isNotEmpty() || forceRefresh) {
                    return ReadyState(versions)
                }
            }
            is Resource.Error -> if (forceRefresh) {
                // With forceRefresh false, an error falls through to the cache instead.
                return UnavailableState.UNAVAILABLE
            }
            Resource.Loading -> Unit
        }
        // Fall back to the versions cached from an earlier response.
        val rawJson = versionStore.preferences.getString("versions", null)?.trim().orEmpty()
        val versions = if (rawJson.isEmpty()) {
            emptyList()
        } else {
            // Unparseable cached JSON counts as no cache and ends in UNAVAILABLE.
            runCatching { JsonHelper.fromJsonType(rawJson, object : TypeToken<List<ContactMatchVersion>>() {}) }
                .getOrNull()
                .orEmpty()
                .mapNotNull { item ->
                    val salt = item.salt?.trim().orEmpty()
                    if (item.version > 0 && salt.isNotEmpty()) item.version to salt else null
                }
        }
        return if (versions.isNotEmpty()) {
            ReadyState(versions)
        } else {
            UnavailableState.UNAVAILABLE
        }
    }

    fun setActive(active: Boolean) {
        // Deactivation invalidates any running cycle, hides the indicator and shows
        // NeedPermission.
        if (!active) {
            loaded = false
            loading = false
            requestGeneration++
            mutableLoading.value = false
            mutableState.value = NeedPermission.INSTANCE
            return
        }
        // On activation, a refresh runs only if nothing has loaded and nothing is in flight, and
        // it is still subject to the 500 ms throttle.
        if (!loaded && !loading) refresh(force = false, autoSync = false)
    }

    /**
     * This behaves like deactivation but shows PermissionPrompt. loadedState is kept, so a later
     * failure still appears as a toast over the old list.
     */
    fun reset() {
        loaded = false
        loading = false
        requestGeneration++
        mutableLoading.value = false
        mutableState.value = PermissionPrompt.INSTANCE
    }

    companion object {
        /**
         * Gives callers outside the class access to syncContacts, under the same generation check.
         */
        @JvmStatic suspend fun runMatchCycle(vm: PhoneContactMatchViewModel, generation: Int, contacts: List<ContactEntry>) = vm.syncContacts(generation, contacts)
        /**
         * Shared by every instance, so a refresh in one view model throttles the others.
         */
        @Volatile
        private var lastRefreshElapsed = 0L
        private const val REFRESH_THROTTLE_MS = 500L

        // Failures with these codes are shown without a retry option.
        private val silentErrorCodes = setOf(1016001, 1016003, 400)
    }
}
