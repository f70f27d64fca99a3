package app.services

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands one download percent to the update dialog's progress action on the updater's scope. */
class DialogProgressUpdate(
    val action: Function2<*, *, *>,
    val progress: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (action as suspend (Int) -> Unit).invoke(progress)
    }
}
