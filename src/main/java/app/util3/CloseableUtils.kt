package app.util3

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.common.flow.ReadOnlyStateFlow

/**
 * Static helpers for closing resources, null-safe strings and flows, callable from Java.
 */
object CloseableUtils {
    /**
     * Closes [closeable] after a `use` block: with no [cause] a close failure is thrown, otherwise
     * it is added to [cause] as suppressed. A null closeable is skipped.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /** Null becomes "". */
    @JvmStatic
    fun orEmpty(value: String?): String = value ?: ""

    /** An image URL as loaded: trimmed, and empty when absent. */
    fun normalizeUrl(url: String?): String = url?.trim().orEmpty()

    @JvmStatic
    fun equal(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun <T> onEach(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = flow.onEach(action)

    @JvmStatic
    fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /** [flow] shared as a state in [scope], starting from [initial]. */
    @JvmStatic
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initial: T): ReadOnlyStateFlow<T> =
        ReadOnlyStateFlow(flow.stateIn(scope, started, initial))

    /** [flow] as a flow that any collector takes; the values' type is the caller's to know. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun adaptFlow(flow: Flow<*>): Flow<Nothing> = flow as Flow<Nothing>

    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun <A, B, C, R> combine(
        first: Flow<A>,
        second: Flow<B>,
        third: Flow<C>,
        transform: suspend (A, B, C) -> R,
    ): Flow<R> = kotlinx.coroutines.flow.combine(first, second, third, transform)

    /** Suspends until [flow] emits, and returns that first value. */
    @JvmStatic
    suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()

    /** Shows the private chat's clear-history sheet for [peerName]; [onConfirm] runs on confirm. */
    @JvmStatic
    fun showRemoveFriendDialog(activity: androidx.fragment.app.FragmentActivity, peerName: String, onConfirm: () -> Unit) {
        val sheet = app.privatespace.chat.ClearChatHistorySheet()
        sheet.arguments = android.os.Bundle().apply { putString(app.privatespace.chat.ClearChatHistorySheet.ARG_PEER_NAME, peerName) }
        sheet.onConfirm = onConfirm
        sheet.show(activity.supportFragmentManager, "ClearChatHistorySheet")
    }
}
