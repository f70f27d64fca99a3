package app.collect

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

/** Sends upstream [index]'s values to [channel]; the last branch to finish closes it. */
internal suspend fun collectParallelBranch(
    upstream: Array<Flow<Any?>>,
    index: Int,
    remaining: AtomicInteger,
    channel: Channel<IndexedValue<Any?>>,
) {
    try {
        upstream[index].collect { channel.send(IndexedValue(index, it)) }
    } finally {
        if (remaining.decrementAndGet() == 0) channel.close()
    }
}
