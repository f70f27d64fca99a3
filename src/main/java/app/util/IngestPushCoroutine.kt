/*
 * Hands a push message payload to the IM realtime service taken from the application component.
 * The outcome is logged under one tag with a process-name prefix. Failures from the lookup, the
 * casts or the ingestion are caught and logged, not rethrown, so the caller never sees them.
 */
package app.util

import android.content.Context
import app.location2.Logger2
import app.main.ApplicationComponent
import app.util3.AppComponentProvider
import app.util3.ProcessNameResolver
import com.ixrivel.service.im.api.IImRealtimeService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class IngestPushCoroutine(
    private val context: Context,
    private val pushMessage: String,
    continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope form only delegates, so the object can be passed where a coroutine block is
     * expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        runCatching {
            val realtimeService = (AppComponentProvider.getAppComponent(context, ApplicationComponent::class.java) as ApplicationComponent)
                .imRealtimeServiceProvider.get() as IImRealtimeService
            // The returned flag is only written to the log.
            val accepted = realtimeService.ingestPushMessage(pushMessage)
            Logger2.logQuietly("IxriVelPush", ProcessNameResolver.buildLogPrefix(context, "push ingest ok=$accepted"))
        }.onFailure { throwable ->
            // The failure text is built and written to the log.
            Logger2.logQuietly("IxriVelPush", ProcessNameResolver.buildLogPrefix(context, "push ingest failed: ${throwable.message.orEmpty()}"))
        }
    }
}
