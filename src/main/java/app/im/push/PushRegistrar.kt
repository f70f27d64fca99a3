/*
 * Binds and unbinds a push registration id through the device repository, and remembers which
 * session and id were last bound so that repeated binds are skipped. bind and unbind share one
 * mutex, so their repository calls never overlap. The remembered binding changes only on
 * Resource.Success.
 */
package app.im.push

import android.content.Context
import app.location2.Logger2
import app.util3.AuthSession
import app.util3.ProcessNameResolver
import com.ixrivel.core.model.Resource
import im.service.ImPushDeviceRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PushRegistrar(
    @JvmField val context: Context,
    private val pushDeviceRepository: ImPushDeviceRepository
) {

    /**
     * A public scope with a SupervisorJob and a handler that swallows failures.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    private val mutex = Mutex()

    /**
     * The session and id of the last successful bind; unbind resets both together.
     */
    @Volatile private var boundSessionId: Long = 0
    @Volatile private var boundRegistrationId: String? = null

    suspend fun bind(registrationId: String) {
        if (!ProcessNameResolver.isMainProcess(context)) {
            Logger2.d("ExamplePush", "bind skipped (non-main process)")
            return
        }

        if (!AuthSession.isLoggedIn) return
        val cleanRegistrationId = registrationId.trim()
        // An id that is blank after trimming is ignored.
        if (cleanRegistrationId.isEmpty()) return

        val sessionId = AuthSession.userId
        if (sessionId <= 0) return

        mutex.withLock {
            // The same user with the same id is skipped, while a different user or a changed id
            // triggers a new bind.
            if (boundSessionId == sessionId && boundRegistrationId == cleanRegistrationId) {
                Logger2.d("ExamplePush", "bind skipped (already bound) registrationId=${cleanRegistrationId.take(8)}...")
                return
            }

            val result = pushDeviceRepository.bindDevice(
                registrationId = cleanRegistrationId,
                platform = "android"
            )
            // On an error the previous binding stays in memory, so a retry with the same values
            // calls the repository again.
            when (result) {
                is Resource.Success -> {
                    boundSessionId = sessionId
                    boundRegistrationId = cleanRegistrationId
                }
                is Resource.Error -> {}
                else -> {}
            }
        }
    }

    /**
     * Unlike bind, this has no process or login checks, and it sends even an empty trimmed id to
     * the repository.
     */
    suspend fun unbind(registrationId: String) {
        mutex.withLock {
            val cleanRegistrationId = registrationId.trim()
            val result = pushDeviceRepository.unbindDevice(cleanRegistrationId)
            when (result) {
                is Resource.Success -> {
                    // The local binding is cleared when unbinding the bound id or an empty id.
                    // Unbinding any other id keeps it, so a later bind of the bound id is still
                    // skipped.
                    if (boundRegistrationId == cleanRegistrationId || cleanRegistrationId.isEmpty()) {
                        boundSessionId = 0
                        boundRegistrationId = null
                    }
                    // Logs only the first 8 characters of the id as it was passed in, untrimmed.
                    Logger2.d("ExamplePush", "unbind success registrationId=${registrationId.take(8)}...")
                }
                is Resource.Error -> {}
                else -> {}
            }
        }
    }
}
