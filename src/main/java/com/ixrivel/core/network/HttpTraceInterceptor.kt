/*
 * Makes sure BuildConfigHolder.buildConfigManager is set before each request continues down the
 * OkHttp chain, and holds private helpers for building a boxed HTTP trace. Request and response
 * bodies are captured and truncated. logBlock builds the trace from the request line, headers with
 * token values redacted, and bodies trimmed by formatBody, then an error line or a status line.
 */
package com.ixrivel.core.network

import app.util3.BuildConfigHolder
import app.location2.Logger2 as Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.util.concurrent.TimeUnit

/**
 * A singleton interceptor with only constants, so one instance can be registered on any number of
 * clients.
 */
object HttpTraceInterceptor : Interceptor {
    private const val TAG = "HTTP"

    // 单次抓取的包体最大字节（响应/请求各自截断）
    private const val MAX_BODY_BYTES = 64 * 1024L

    // body 摘要长度（非 JSON 超过则只保留前 N 字符 + "…"）
    private const val COMPACT_BODY_CHARS = 1024

    private const val LOGCAT_MAX_LEN = 3500

    /**
     * Throws IllegalStateException on every call while buildConfigManager is null; otherwise it
     * proceeds with the unmodified request and returns the chain's response as is.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        if (BuildConfigHolder.buildConfigManager == null) {
            throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
        }
        return chain.proceed(chain.request())
    }

    /**
     * nanoTime is monotonic, and toMillis truncates, so a 2,900,000 ns gap gives 2 ms.
     */
    private fun elapsedMs(startNs: Long): Long =
        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

    /**
     * The match is case-sensitive and needs the trailing slash, so "/v1/crypto/handshake/x"
     * matches but "/v1/crypto/handshake" does not.
     */
    private fun isCryptoHandshakePath(encodedPath: String): Boolean =
        encodedPath.contains("/v1/crypto/handshake/", false)

    private fun captureRequestBody(request: Request): String? {
        val body = request.body ?: return null
        // 流式或单向只读的 body 不能再 writeTo（多次消费或破坏原始流），跳过
        if (body.isDuplex() || body.isOneShot()) {
            // The placeholder uses only the top-level MIME type, e.g. application/json gives
            // "[application omitted]".
            return "[${body.contentType()?.type ?: "body"} omitted]"
        }
        return runCatching {
            val buffer = Buffer()
            body.writeTo(buffer)
            // Falls back to UTF-8 when there is no content type or it names no charset.
            val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            buffer.readString(charset).truncateIfNeeded()
        }.getOrDefault("[request body unreadable]")
    }

    // 通过 peekBody 读取响应体，不消费原始 body；读取失败时返回 null
    private fun captureResponseBody(response: Response): String? {
        val body = response.body ?: return null
        return runCatching {
            val text = response.peekBody(MAX_BODY_BYTES).string()
            // contentLength is -1 when unknown, so only known-length bodies get the total note.
            // For example, 100000 bytes gives the first 65536 bytes plus "total 100000B".
            if (body.contentLength() > MAX_BODY_BYTES) {
                text + "\n…(truncated, total ${body.contentLength()}B)"
            } else {
                text.truncateIfNeeded()
            }
        }.getOrNull()
    }

    /**
     * Compares the character count against the byte constant, so a 70000-char string becomes its
     * first 65536 chars plus "…(70000 chars)".
     */
    private fun String.truncateIfNeeded(): String {
        if (length <= MAX_BODY_BYTES) return this
        return take(MAX_BODY_BYTES.toInt()) + "…(${length} chars)"
    }

    private fun logBlock(
        request: Request,
        requestBody: String?,
        statusCode: Int,
        statusMessage: String,
        tookMs: Long,
        responseBody: String?,
        responseSize: Long,
        errorMessage: String?,
        isManagementRequest: Boolean = false,
    ) {
        val sb = StringBuilder(256).apply {
            appendLine("\u250c\u2500\u2500\u2500\u2500 HTTP \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
            appendLine("│ ${request.method} ${request.url}")
            appendHeaderLines(request, isManagementRequest)

            requestBody?.takeIf { it.isNotBlank() }?.let { appendBodyLines("↑", it) }

            if (errorMessage != null) {
                appendLine("│ ✗ $errorMessage  (${tookMs}ms)")
            } else {
                // A non-negative responseSize wins; otherwise it counts UTF-8 bytes of the
                // captured body, so "é" reports 2B, and with neither it reports 0B.
                val respSize = when {
                    responseSize >= 0 -> "${responseSize}B"
                    responseBody != null -> "${responseBody.toByteArray().size}B"
                    else -> "0B"
                }
                appendLine("│ → $statusCode $statusMessage  (${tookMs}ms, $respSize)")
                responseBody?.takeIf { it.isNotBlank() }?.let { appendBodyLines(" ", it) }
            }

            append("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
        }

        // 超长文本按段切分
        val text = sb.toString()
        if (Logger.enabled && text.length > LOGCAT_MAX_LEN) {
            var i = 0
            while (i < text.length) {
                val end = minOf(i + LOGCAT_MAX_LEN, text.length)
                text.substring(i, end)
                i = end
            }
        }
    }

    private fun StringBuilder.appendHeaderLines(
        request: Request,
        isManagementRequest: Boolean,
    ) {
        if (request.headers.size == 0) return
        request.headers.forEach { (name, value) ->
            val v = when {
                isManagementRequest -> "[redacted]"
                name.equals("Authorization", true) -> value.redactToken()
                name.equals("X-Session-Token", true) -> value.redactToken()
                name.equals("X-Private-Space-Token", true) -> value.redactToken()
                else -> value
            }
            appendLine("│ H $name: $v")
        }
    }

    /**
     * Each line of the formatted body gets the border and prefix, so multi-line JSON stays inside
     * the box.
     */
    private fun StringBuilder.appendBodyLines(prefix: String, body: String) {
        val compact = body.formatBody()
        compact.lineSequence().forEach { line -> appendLine("│ $prefix $line") }
    }

    private fun String.formatBody(): String {
        val trimmed = trim()
        if (trimmed.isEmpty()) return trimmed
        // Only a leading brace or bracket marks JSON. JSON longer than 1024 chars goes to
        // Logger.formatJson and shorter JSON stays as is. Other text over 1024 chars is cut to
        // 1024 plus "…".
        val looksJson = trimmed.startsWith("{") || trimmed.startsWith("[")
        return if (looksJson) {
            if (trimmed.length > COMPACT_BODY_CHARS) Logger.formatJson(trimmed) else trimmed
        } else if (trimmed.length > COMPACT_BODY_CHARS) {
            trimmed.take(COMPACT_BODY_CHARS) + "…"
        } else {
            trimmed
        }
    }

    /**
     * Tokens of up to 8 chars become "***"; longer ones keep 4 chars and the length, e.g. "Bearer
     * abc123xyz" gives "Bear…(16)".
     */
    private fun String.redactToken(): String =
        if (length <= 8) "***" else take(4) + "…($length)"
}
