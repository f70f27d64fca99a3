/*
 * Reports the app's presence state and whether notifications are enabled to the push device
 * repository, and only does so from the main process. start() subscribes to the foreground and
 * network flows on an IO scope. If a user is logged in, it also sends one report and starts a loop
 * that reports every 120 seconds. sendPresence builds a snapshot outside the mutex, then checks
 * login and session again under it. It skips a snapshot equal to the last one sent within 3000 ms,
 * and records a snapshot only after a successful send for the same, still active session.
 * resetPresence marks the current user as done, stops the loop and clears that dedupe state.
 */
package app.im.push

import android.app.NotificationManager
import android.content.Context
import app.location2.Logger2
import app.util3.AuthSession
import app.util3.ProcessNameResolver
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.AppLifecycleBridge
import im.service.ImPushDeviceRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PresenceManager(
    val context: Context,
    val lifecycleBridge: AppLifecycleBridge,
    private val pushDeviceRepository: ImPushDeviceRepository,
    @JvmField val registrar: PushRegistrar
) {

    /**
     * The empty handler swallows failures in launched coroutines, and SupervisorJob keeps one
     * failure from cancelling the collectors or the loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    /**
     * Serializes the dedupe check, the repository call and updates to lastSnapshot and lastSentAt.
     */
    private val mutex = Mutex()

    @Volatile private var started = false
    /**
     * Read by sendPresence when the app is not in the foreground: true yields BACKGROUND_CONNECTED
     * and false yields UNKNOWN.
     */
    @Volatile @JvmField var connected = false

    // Session that was reset; no presence is reported for it any more.
    @Volatile var lastSessionId: Long = 0

    /**
     * startPresenceLoop checks this so it never runs two loops, and resetPresence clears and
     * cancels it.
     */
    @JvmField var presenceJob: Job? = null

    /**
     * The last snapshot reported successfully and when it was sent; both are only touched under
     * the mutex.
     */
    private var lastSnapshot: ReportSnapshot? = null
    private var lastSentAt: Long = 0

    fun start() {
        if (!ProcessNameResolver.isMainProcess(context)) {
            Logger2.d("ExamplePush", "presence start skipped (non-main process)")
            return
        }

        // Fast path without the lock, then a second check inside it, so only one caller subscribes
        // the flows.
        if (started) return
        synchronized(this) {
            if (started) return
            started = true
        }

        // Each foreground emission triggers a send, so the reported state follows the app moving
        // in and out of the foreground.
        lifecycleBridge.isForeground
            .onEach {
                refreshPresenceIfForeground()
            }
            .launchIn(scope)
        lifecycleBridge.isNetworkAvailable.onEach(ConnectivityCollectorLambda(this, null) as suspend (Boolean) -> Unit).launchIn(scope)

        // If no user is logged in at this point, no loop starts here, and startPresenceLoop has to
        // be called later.
        if (AuthSession.isLoggedIn) {
            refreshPresenceIfForeground()
            startPresenceLoop()
        }
    }

    /**
     * Does nothing while a loop is active, but a cancelled or finished job lets a new loop start.
     */
    fun startPresenceLoop() {
        if (presenceJob?.isActive == true) return

        presenceJob = scope.launch {
            while (isActive) {
                // The loop waits before its first send, so the first periodic report comes 120 s
                // after the loop starts.
                delay(TimeUnit.SECONDS.toMillis(120))
                sendPresence(force = true)
            }
        }
    }

    /**
     * Sends whatever the app state is, because sendPresence chooses the state to report.
     */
    fun refreshPresenceIfForeground() {
        if (!ProcessNameResolver.isMainProcess(context)) return
        scope.launch { sendPresence(force = true) }
    }

    private suspend fun sendPresence(force: Boolean) {
        val sessionId = AuthSession.userId
        if (!AuthSession.isLoggedIn || sessionId <= 0L) return
        if (sessionId == lastSessionId) return

        val isForeground = lifecycleBridge.isForeground.value
        // Foreground takes priority: an app that is both in the foreground and connected reports
        // FOREGROUND_ACTIVE.
        val state = when {
            isForeground -> PresenceStatus.FOREGROUND_ACTIVE
            connected -> PresenceStatus.BACKGROUND_CONNECTED
            else -> PresenceStatus.UNKNOWN
        }

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // If the notification service is not available, notifications are reported as enabled.
        val notificationEnabled = manager?.areNotificationsEnabled() ?: true

        val snapshot = ReportSnapshot(sessionId, state, notificationEnabled)

        // Login and session are checked again here because a logout or resetPresence can happen
        // while waiting for the lock.
        mutex.withLock {
            if (!AuthSession.isLoggedIn || AuthSession.userId != sessionId) return
            if (sessionId == lastSessionId) return
            // Example: the same snapshot was last sent at 10000 ms. A forced send at 12500 is
            // skipped because 2500 < 3000, while one at 13000 goes out. An identical send that is
            // not forced is always dropped.
            if (snapshot == lastSnapshot) {
                if (!force) return
                val now = System.currentTimeMillis()
                if (now - lastSentAt < 3000L) {
                    Logger2.d("ExamplePush", "presence skipped (same state within 3000ms) state=${snapshot.appState.value}")
                    return
                }
            }

            val result = pushDeviceRepository.reportPresence(snapshot.appState.value, snapshot.notificationEnabled)
            when (result) {
                is Resource.Success -> {
                    // The snapshot is recorded only if the user has not changed or been reset
                    // during the call, so a late result cannot suppress reports.
                    if (AuthSession.isLoggedIn && AuthSession.userId == sessionId && sessionId != lastSessionId) {
                        lastSnapshot = snapshot
                        lastSentAt = System.currentTimeMillis()
                    }
                    Logger2.d("ExamplePush", "presence success state=${snapshot.appState.value} notificationEnabled=${snapshot.notificationEnabled}")
                }
                is Resource.Error -> {}
                else -> {}
            }
        }
    }

    /**
     * Java callers see this method as syncPresence.
     */
    @JvmName("syncPresence")
    suspend fun resetPresence() {
        val current = AuthSession.userId
        if (current > 0L) {
            lastSessionId = current
        }

        // Joining the loop ensures no periodic send is still running when the dedupe state is
        // cleared below.
        val job = presenceJob
        presenceJob = null
        job?.cancelAndJoin()

        // This is done under the mutex so it cannot interleave with the bookkeeping of a send in
        // progress.
        mutex.withLock {
            lastSnapshot = null
            lastSentAt = 0L
        }
    }

    companion object {
        // Java's static entry for sendPresence (ReportContinuation resumes it).
        @JvmStatic suspend fun reportSnapshot(owner: PresenceManager, force: Boolean) = owner.sendPresence(force)
    }
}
