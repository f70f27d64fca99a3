/*
 * Keeps one OkHttp WebSocket to an IM endpoint, publishing its lifecycle as a StateFlow of
 * SocketState and inbound text frames as a SharedFlow. OkHttp callback threads push frames into an
 * unbounded channel, and a coroutine on the IO scope drains that channel into the shared flow.
 * connect, disconnect, reconnectNow and teardown lock the instance monitor, and listener callbacks
 * compare their socket with the webSocket field so that callbacks from replaced sockets are
 * dropped. The userClosed flag gates every automatic retry, and failures schedule a delayed
 * connect with growing waits until the attempt cap is reached.
 */
package com.ixrivel.core.network

import app.util3.BuildConfigHolder
import app.util3.CurrentUserHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.location2.Logger2.logQuietly as logd
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.IOException
import java.net.SocketException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * IM WebSocket 客户端骨架
 * - 支持文本帧 JSON 协议（收发）
 * - ping 帧由 OkHttp 内置保活，业务侧无需手写 HEARTBEAT
 * - 自动重连：指数退避
 * - 状态流：StateFlow（连接中/已连接/重连中等）
 */
class ImWebSocketClient {

    companion object {
        private const val TAG = "ImWebSocketClient"
        /**
         * Indexed by attempt minus one and capped at the last entry, so attempts 6 through 10 all
         * wait 30000 ms.
         */
        private val RECONNECT_BACKOFF_MS = longArrayOf(1_000, 2_000, 4_000, 8_000, 16_000, 30_000)
        private const val MAX_RECONNECT_ATTEMPTS = 10
        private const val CLOSE_CODE_NORMAL = 1000
        private const val CLOSE_REASON_NETWORK_CHANGE = "network_change"
        private const val CLOSE_REASON_TRANSPORT_LOST = "transport_lost"
        /**
         * connect closes the old socket with this same literal, so onClosed for that socket takes
         * the branch that keeps the new socket's Connecting or Connected state.
         */
        private const val CLOSE_REASON_RECONNECT = "reconnect"
    }

    // ---- 状态流对外 ----
    private val _connectionState = MutableStateFlow<SocketState>(SocketState.Disconnected)

    /** 连接状态流（Disconnected/Connecting/Connected/Reconnecting/Failed） */
    val connectionState: StateFlow<SocketState> = _connectionState.asStateFlow()
    // ---- 入站文本帧对外 ----
    private val _inboundRawMessages = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 256
    )

    /** 入站文本帧流（JSON 字符串） */
    val inboundRawMessages: SharedFlow<String> = _inboundRawMessages.asSharedFlow()
    // ---- 内部通道，用于从 OkHttp 回调转抛到协程域 ----
    private val inboundChannel = Channel<String>(Channel.UNLIMITED)

    // ---- 线程与协程 ----
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // ---- 网络 ----
    private val client = OkHttpClient.Builder()
        .retryOnConnectionFailure(true)
        // WebSocket 需要心跳保活，每 15 秒发一次 ping
        .pingInterval(15, TimeUnit.SECONDS)
        .build()

    // ---- 运行态 ----
    @Volatile private var webSocket: WebSocket? = null
    /**
     * Remembered so that reconnectNow and scheduled retries reuse the last endpoint.
     */
    @Volatile private var currentUrl: String? = null
    /**
     * At most one pending retry is held here, and cancelReconnect cancels and clears it.
     */
    private var reconnectJob: Job? = null

    // 主动断开 标记：用于 401/手动断开时禁止自动重连
    private val userClosed = AtomicBoolean(false)    // true=本端已断开或鉴权失败，禁止自动重连
    // 重连计数（用于指数退避）
    private val reconnectAttempt = AtomicInteger(0)

    /** 把通道中的入站文本帧转发到 SharedFlow */
    init {
        // Frames emitted while the flow has no collector are dropped, because replay is 0; the
        // unlimited channel means the OkHttp callback never waits on slow collectors. The loop
        // ends when shutdown cancels the scope.
        scope.launch {
            for (text in inboundChannel) {
                _inboundRawMessages.emit(text)
            }
        }
    }

    /**
     * 建立 WebSocket 连接。
     *
     * 鉴权：握手前尽力获取当前 token，若取到则以标准 `Authorization: Bearer` 请求头发出；
     * 取不到时不带头握手。
     *
     * @param url IM WS 端点；默认当前环境地址
     */
    @Synchronized
    fun connect(
        url: String = run {
            // Throws IllegalStateException when the holder is unset, although its value plays no
            // part in building the URL.
            checkNotNull(BuildConfigHolder.buildConfigManager) {
                "BuildConfigManager must be initialized in Application.onCreate before use"
            }
            // The first "http" in the backend.url property becomes "ws", so an https value turns
            // into wss, and "ws/" is appended; without the property the built-in endpoint is used.
            System.getProperty("backend.url")?.replaceFirst("http", "ws")?.plus("ws/") ?: "wss://api.example/ws/"
        }
    ) {
        // A blank URL fails at once, without touching the socket or the userClosed flag.
        if (url.isBlank()) {
            _connectionState.value = SocketState.Failed("url_empty")
            return
        }

        // Only Connecting and Connected block a new attempt, so a call made while Reconnecting
        // goes ahead, and the pending retry's later connect is then ignored here.
        val currentState = _connectionState.value
        if (currentState == SocketState.Connecting || currentState == SocketState.Connected) {
            // 防止并发重复建立连接
            logd(TAG, "connect 被忽略：当前状态 $currentState")
            return
        }

        // 用户主动重新建立连接：允许未来继续自动重连
        userClosed.set(false)
        // connect clears userClosed just before this, so an explicit connect also re-enables
        // retries after a 401 or a disconnect.
        currentUrl = url
        _connectionState.value = SocketState.Connecting

        // 尽力获取当前 token，获取失败按空处理
        val token = runCatching { CurrentUserHolder.getToken() }.getOrNull().orEmpty()
        // A null token or an exception from getToken becomes an empty string, and only a non-empty
        // token adds the Authorization header.
        val requestBuilder = Request.Builder().url(url)
        if (token.isNotEmpty()) {
            requestBuilder.header("Authorization", "Bearer $token")
        }

        logd(TAG, "开始建立 WebSocket 连接，目标地址已配置")
        // 旧连接若存在，先主动关闭
        val oldSocket = webSocket
        // The field is cleared before the close, and once the new socket is stored, callbacks from
        // the old one count as superseded.
        webSocket = null
        oldSocket?.let { old ->
            runCatching { old.close(CLOSE_CODE_NORMAL, "reconnect") }
        }

        // newWebSocket returns before the handshake; the state moves to Connected only when onOpen
        // confirms this same socket.
        webSocket = client.newWebSocket(requestBuilder.build(), InternalListener())
    }

    /** 主动断开：状态回到 Disconnected；后续不自动重连 */
    @Synchronized
    fun disconnect() {
        logd(TAG, "disconnect 被调用，主动断开并禁止自动重连")
        userClosed.set(true) //  关键：禁止自动重连
        cancelReconnect()
        // The state and flag are set before the close, so the old socket's onClosed takes the
        // userClosed path and leaves Disconnected.
        _connectionState.value = SocketState.Disconnected
        val oldSocket = webSocket
        webSocket = null
        oldSocket?.let { old ->
            runCatching { old.close(CLOSE_CODE_NORMAL, "client_disconnect") }
        }
    }

    /** 关闭客户端并取消协程作用域 */
    fun shutdown() {
        disconnect()
        // Cancelling the scope stops the forwarding loop and any pending retry job.
        runCatching { scope.cancel() }
    }

    /**
     * 发送一帧文本（已按 JSON 字符串提供）
     * @return true=已成功入队；false=当前未连接或发送失败
     */
    fun sendRaw(text: String): Boolean {
        // Frames are refused unless the state is Connected; a false return from send means OkHttp
        // did not enqueue the frame.
        if (_connectionState.value != SocketState.Connected) return false
        val ws = webSocket ?: return false
        return try {
            val ok = ws.send(text)
            if (!ok) {
                handleSendFailure()
            }
            ok
        } catch (error: Exception) {
            // The benign check only changes logging; both paths go through handleSendFailure and
            // return false.
            if (isBenignSocketClosed(error)) {
                logd(TAG, "sendRaw 连接已关闭，忽略写入")
            }
            handleSendFailure()
            false
        }
    }

    @Synchronized
    fun markTransportLost(reason: String = CLOSE_REASON_TRANSPORT_LOST) {
        // While userClosed is set, this does nothing.
        if (userClosed.get()) return
        // The teardown leaves Failed(reason), and onClosed maps transport_lost to Failed without a
        // retry, so recovery depends on a later connect or reconnectNow.
        tearDownCurrentTransport(reason)
    }

    @Synchronized
    fun reconnectNow(force: Boolean = false) {
        if (userClosed.get()) return
        cancelReconnect()
        // The attempt count is reset, so the next automatic retry waits 1000 ms again.
        reconnectAttempt.set(0)
        if (force) {
            // Without force, a call made while Connected reaches connect and is ignored; the
            // teardown sets Failed first, so the state guard lets the new handshake through.
            tearDownCurrentTransport(CLOSE_REASON_NETWORK_CHANGE)
        }
        val url = currentUrl ?: run {
            checkNotNull(BuildConfigHolder.buildConfigManager) {
                "BuildConfigManager must be initialized in Application.onCreate before use"
            }
            System.getProperty("backend.url")?.replaceFirst("http", "ws")?.plus("ws/") ?: "wss://api.example/ws/"
        }
        connect(url)
    }

    // 发送失败时的统一降级处理
    private fun handleSendFailure() {
        // Only a Connected-to-Failed("send") change schedules a retry, so repeated send failures
        // schedule once.
        webSocket = null
        if (userClosed.get()) return
        if (_connectionState.value == SocketState.Connected) {
            _connectionState.value = SocketState.Failed("send")
            scheduleReconnectIfNeeded()
        }
    }

    private fun isBenignSocketClosed(t: Throwable): Boolean {
        if (t is SocketException) return true
        // For example, an IOException with the message "socket closed" matches, since the
        // comparison ignores case.
        if (t is IOException && t.message?.contains("Socket closed", ignoreCase = true) == true) return true
        val cause = t.cause
        // Walks the cause chain, and the identity check stops at a throwable that is its own
        // cause.
        return cause != null && cause !== t && isBenignSocketClosed(cause)
    }

    @Synchronized
    private fun tearDownCurrentTransport(reason: String): Boolean {
        val currentWebSocket = webSocket
        val currentState = _connectionState.value
        // Returns false with nothing done when no socket is held and the state is neither
        // Connected nor Connecting.
        if (currentWebSocket == null && currentState != SocketState.Connected && currentState != SocketState.Connecting) {
            return false
        }

        webSocket = null
        currentWebSocket?.let { socket ->
            runCatching { socket.close(CLOSE_CODE_NORMAL, reason) }
        }
        // Failed(reason) is set, which also lets a following connect pass its state guard.
        _connectionState.value = SocketState.Failed(reason)
        return true
    }

    // =========================
    // OkHttp 回调转桥
    // =========================
    inner class InternalListener : WebSocketListener() {

        private fun isSupersededSocket(ws: WebSocket): Boolean {
            val current = webSocket
            // A null field does not count as superseded, so callbacks arriving after a teardown
            // still run.
            return current != null && current !== ws
        }

        override fun onOpen(ws: WebSocket, response: Response) {
            synchronized(this@ImWebSocketClient) {
                // onOpen is stricter and accepts only the exact current socket, including when the
                // field is null.
                if (webSocket !== ws) {
                    logd(TAG, "WebSocket onOpen ignored stale socket")
                    return
                }
                // 连接建立成功：重置重连计数、状态转为 Connected
                reconnectAttempt.set(0)
                // Only a confirmed open resets the backoff counter.
                _connectionState.value = SocketState.Connected
            }
        }

        override fun onMessage(ws: WebSocket, text: String) {
            // 收到文本帧：尝试转抛到 Channel，由协程域转发到 SharedFlow
            val result = inboundChannel.trySend(text)
            if (result.isClosed) {
                // 通道关闭：忽略
            }
        }

        override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) {
            // 连接失败：401 视为鉴权失败（不重连）；其余情况按退避安排重连（统一简化）
            if (isSupersededSocket(ws)) {
                logd(TAG, "WebSocket onFailure ignored stale socket")
                return
            }
            val code = response?.code
            // A 401 handshake sets userClosed, which blocks retries until connect or
            // resumeAutoReconnect clears it.
            if (code == 401) {
                userClosed.set(true)  // 禁止自动重连
                _connectionState.value = SocketState.Failed("auth")
                if (webSocket === ws) {
                    webSocket = null
                }
                return
            }

            if (isBenignSocketClosed(t)) {
                logd(TAG, "WebSocket onFailure: 连接已关闭")
            }
            if (webSocket === ws) {
                webSocket = null
            }
            // The failure's class name becomes the reason, for example
            // Failed("SocketTimeoutException"), before a backoff retry is scheduled.
            _connectionState.value = SocketState.Failed(t.javaClass.simpleName)
            scheduleReconnectIfNeeded()
        }
        override fun onClosing(ws: WebSocket, code: Int, reason: String) {
            logd(TAG, "WebSocket onClosing code=$code reason=$reason")
            // 遵循协议：服务器关闭时，客户端也回一个 close，再走正常收尾流程
            runCatching { ws.close(CLOSE_CODE_NORMAL, "ack_close") }
        }

        override fun onClosed(ws: WebSocket, code: Int, reason: String) {
            // 连接关闭：非主动关闭才安排重连；主动断开绝不重连
            logd(TAG, "WebSocket onClosed code=$code reason=$reason")
            if (isSupersededSocket(ws)) {
                logd(TAG, "WebSocket onClosed ignored stale socket reason=$reason")
                return
            }
            if (webSocket == ws) {
                webSocket = null
            }
            if (userClosed.get()) {
                _connectionState.value = SocketState.Disconnected
                return
            }
            // network_change and transport_lost end in Failed without a retry, reconnect keeps a
            // newer connection's state, and any other reason records the code, as in
            // Failed("closed_1001"), and schedules a retry.
            when (reason) {
                CLOSE_REASON_NETWORK_CHANGE,
                CLOSE_REASON_TRANSPORT_LOST -> {
                    _connectionState.value = SocketState.Failed(reason)
                }
                CLOSE_REASON_RECONNECT -> {
                    // 旧连接因重新建立连接而关闭时，新连接可能已在建立中；
                    // 此时不覆盖 Connecting/Connected 状态。
                    if (_connectionState.value !is SocketState.Connecting &&
                        _connectionState.value !is SocketState.Connected
                    ) {
                        _connectionState.value = SocketState.Failed("closed_$code")
                    }
                }
                else -> {
                    _connectionState.value = SocketState.Failed("closed_$code")
                    scheduleReconnectIfNeeded()
                }
            }
        }
    }

    // =========================
    // 重连调度（指数退避）
    // =========================
    private fun cancelReconnect() {
        // Cancelling a job that is already done does nothing, and clearing the field lets the next
        // schedule launch.
        reconnectJob?.cancel()
        reconnectJob = null
    }

    /**
     * 安排一次重连（带退避与次数上限）
     * - userClosed=true（主动断开/401）：跳过
     * - 已有重连任务在进行：跳过
     */
    private fun scheduleReconnectIfNeeded() {
        if (userClosed.get()) {
            logd(TAG, "已主动断开或鉴权失败，跳过自动重连")
            return
        }
        // A retry still waiting in its delay blocks new scheduling.
        if (reconnectJob?.isActive == true) {
            logd(TAG, "已在重连流程中，忽略重复调度")
            return
        }

        val url = currentUrl
        if (url.isNullOrBlank()) return

        // For example, attempt 1 waits 1000 ms, attempt 7 uses index 6, which is capped to 5, and
        // waits 30000 ms, and attempt 11 ends in reconnect_exhausted.
        val idx = reconnectAttempt.incrementAndGet()
        if (idx > MAX_RECONNECT_ATTEMPTS) {
            _connectionState.value = SocketState.Failed("reconnect_exhausted")
            return
        }

        val delayMs = RECONNECT_BACKOFF_MS[(idx - 1).coerceAtMost(RECONNECT_BACKOFF_MS.size - 1)]
        _connectionState.value = SocketState.Reconnecting(attempt = idx, delayMs = delayMs)

        reconnectJob = scope.launch {
            delay(delayMs)
            // disconnect or suspendAutoReconnect may set the flag during the wait, so it is
            // checked again before connecting.
            if (userClosed.get()) { // 防竞态再次确认
                logd(TAG, "重连被取消：用户已断开")
                return@launch
            }
            // 本次重连真正执行再 connect
            connect(url)
        }
    }

    // =========================
    // 暂停/恢复自动重连
    // =========================
    fun suspendAutoReconnect() {
        // Sets the same flag as disconnect but leaves the socket and state untouched;
        // markTransportLost and reconnectNow do nothing while it is set.
        userClosed.set(true)
        cancelReconnect()
        logd(TAG, "suspendAutoReconnect：暂停自动重连")
    }

    fun resumeAutoReconnect() {
        // Only clears the flag and schedules nothing; a retry needs a later failure, close or
        // explicit call.
        userClosed.set(false)
    }

    // =========================
    // 供上层调整（预留）：心跳间隔
    // =========================
    fun setHeartbeatInterval(ms: Long) {
        // 心跳由 service 层负责，这里只记录日志
        if (ms > 0) {
            // Positive values are only logged; the OkHttp ping interval stays at 15 seconds.
            logd(TAG, "setHeartbeatInterval($ms) 已由 service 层 cmd 心跳接管")
        }
    }

}
