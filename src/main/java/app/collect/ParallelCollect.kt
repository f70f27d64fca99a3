/*
 * Combines several flows into arrays of their latest values. It launches one coroutine per
 * upstream that shares a bounded channel and a counter, then drains that channel in passes. Each
 * pass records the newest value per index and emits through latestTransform once every upstream
 * has produced a value. The loop ends when the channel is closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.collect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.UNINITIALIZED
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class ParallelCollect(
    private val upstream: Array<Flow<Any?>>,
    private val missingValueOverride: () -> Array<Any?>?,
    private val latestTransform: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val downstream: FlowCollector<Any?>,
) {
    /**
     * This sentinel marks a slot whose upstream has not delivered a value yet.
     */
    private val sentinel = UNINITIALIZED

    suspend fun collect(scope: CoroutineScope) {
        val size = upstream.size
        // With no upstreams, it returns at once and emits nothing.
        if (size == 0) return

        val previousValues = Array<Any?>(size) { sentinel }
        // The channel's capacity equals the number of upstreams.
        val lock = Channel<IndexedValue<Any?>>(size)
        val remaining = AtomicInteger(size)

        repeat(size) { upstreamIndex ->
            scope.launch {
                collectParallelBranch(upstream, upstreamIndex, remaining, lock)
            }
        }

        // tags[i] holds the pass in which index i last delivered a value. The Byte pass counter
        // wraps after 127.
        val tags = ByteArray(size)
        var pass = 0.toByte()
        var incomplete = size
        while (true) {
            pass++
            var node = lock.receiveCatching().getOrNull() ?: break
            // Take the values already queued, stopping at a second value from the same upstream in this pass.
            while (true) {
                val index = node.index
                val old = previousValues[index]
                previousValues[index] = node.value
                // incomplete drops by one only the first time each slot is filled.
                if (old === sentinel) incomplete--
                if (tags[index] == pass) break
                tags[index] = pass
                node = lock.tryReceive().getOrNull() ?: break
            }
            // Emit only once every upstream has delivered at least one value.
            if (incomplete == 0) {
                // If the override returns an array, the values are copied into it, and it must
                // hold at least size elements. The transform then receives that array instead of
                // the live previousValues array.
                val override = missingValueOverride()
                if (override == null) {
                    latestTransform(downstream, previousValues)
                } else {
                    previousValues.copyInto(override)
                    latestTransform(downstream, override)
                }
            }
        }
    }
}
