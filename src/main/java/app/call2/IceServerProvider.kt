/*
 * Supplies the ICE server list for WebRTC calls from an in-memory cache with an expiry time.
 * getIceServers returns the cache when it is non-empty and unexpired; otherwise it calls
 * fetchIceServers. Under a mutex, fetchIceServers re-checks the cache unless forced, then fetches
 * the ICE list and, for a signed-in user, TURN credentials in parallel. It stores TURN entries
 * first, followed by the STUN entries, with an expiry derived from the credential TTL.
 */
package app.call2

import app.location2.Logger2
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.service.im.remote.api.ImWebrtcApi
import com.ixrivel.service.im.remote.dto.ImIceServerDto
import com.ixrivel.service.im.remote.dto.ImTurnCredentialDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class IceServerProvider {
    /**
     * Volatile so that the lock-free check in getIceServers sees values written inside the mutex.
     */
    @Volatile
    private var cachedServers: List<ImIceServerDto>? = null

    @Volatile
    private var expiresAtMillis: Long = 0L

    /**
     * The Retrofit service is created on first use. The fetchers receive this provider and reach
     * the service through webrtcApi.
     */
    private val webrtcApiLazy = lazy { RetrofitManager.create(ImWebrtcApi::class.java) }
    internal val webrtcApi: ImWebrtcApi get() = webrtcApiLazy.value

    private suspend fun fetchIceServersFromApi() = IceServersFetcher(this).fetch()

    private suspend fun fetchTurnCredentialsFromApi(userId: Long) = TurnCredentialsFetcher(this, userId).fetch()

    private val mutex = Mutex()

    suspend fun getIceServers(): List<ImIceServerDto> {
        val cached = cachedServers
        // An empty cached list counts as a miss, so a fetch that produced no servers is retried on
        // the next call.
        if (cached != null && cached.isNotEmpty() && System.currentTimeMillis() < expiresAtMillis) {
            Logger2.logQuietly("ImIceServerProvider", "getIceServers cache hit total=${cached.size}")
            return cached
        }
        return fetchIceServers(force = false)
    }

    /**
     * 拉取 ICE 服务器（强制刷新或缓存未命中时调用）。
     * 与 TURN 凭证拉取并行执行，优先使用 TURN，失败时回退到 ICE 接口返回的 TURN。
     */
    suspend fun fetchIceServers(force: Boolean): List<ImIceServerDto> {
        return mutex.withLock {
            if (!force) {
                val cached = cachedServers
                // This check is repeated inside the lock, so callers that queued behind a fetch
                // reuse its result instead of fetching again.
                if (cached != null && cached.isNotEmpty() && System.currentTimeMillis() < expiresAtMillis) return@withLock cached
            }
            val result = coroutineScope {
                val iceDeferred = async { fetchIceServersFromApi() }
                val userId = AuthSession.getUserId()
                // With no valid user id, no TURN request is started and the run branch below logs
                // the skip.
                val turnDeferred = userId.takeIf { it > 0L }?.let {
                    async { fetchTurnCredentialsFromApi(it) }
                }
                val iceResult = iceDeferred.await()
                // Any non-Success result becomes an empty list. A failed ICE request does not
                // abort the fetch, because TURN servers from the credentials can still be
                // returned.
                val iceList: List<ImIceServerDto> = when (iceResult) {
                    is Resource.Success<*> -> (iceResult.data as List<ImIceServerDto>?).orEmpty()
                    else -> emptyList()
                }
                val stunServers = iceList.filterNot { it.hasTurnUrl() }
                val turnFromIce = iceList.filter { it.hasTurnUrl() }
                var ttlSeconds: Int? = null
                val turnFromCredentials: List<ImIceServerDto> = turnDeferred?.let { deferred ->
                    when (val turnResult = deferred.await()) {
                        is Resource.Success<*> -> {
                            val data = turnResult.data as ImTurnCredentialDto?
                            ttlSeconds = data?.ttl
                            data?.iceServers?.filter { it.hasTurnUrl() }.orEmpty()
                        }
                        else -> {
                            Logger2.w("ImIceServerProvider", "fetch turn-credentials failed userId=$userId")
                            emptyList()
                        }
                    }
                } ?: run {
                    Logger2.w("ImIceServerProvider", "skip turn-credentials: invalid userId=$userId")
                    emptyList()
                }
                // Credential TURN entries replace TURN entries from the ICE list rather than being
                // added to them. For example, if both sources return two entries, only the two
                // from the credentials are used.
                val turnServers: List<ImIceServerDto> = when {
                    turnFromCredentials.isNotEmpty() -> turnFromCredentials
                    turnFromIce.isNotEmpty() -> turnFromIce
                    else -> emptyList()
                }
                // TURN 优先，STUN 排在其后。
                val merged = turnServers + stunServers
                Logger2.w(
                    "ImIceServerProvider",
                    "fetchIceServers ok stun=${stunServers.size} turn=${turnServers.size} dynamic=${turnFromCredentials.isNotEmpty()} total=${merged.size}"
                )
                val nowMillis = System.currentTimeMillis()
                val effectiveTtl = ttlSeconds ?: 0
                // A TTL of 600 s gives an expiry of now + 540 s. A TTL of 90 or less, or a missing
                // one, gives a flat 5 minutes.
                val expiresAtMs = if (effectiveTtl > 90) nowMillis + (effectiveTtl - 60) * 1000L else nowMillis + 300_000L
                FetchResult(expiresAtMs, ArrayList(merged))
            }
            @Suppress("UNCHECKED_CAST")
            val servers = result.servers as List<ImIceServerDto>
            // The result is cached even when it is empty, but the emptiness check still forces a
            // refetch next time.
            cachedServers = servers
            expiresAtMillis = result.expiresAtMs
            servers
        }
    }

}
