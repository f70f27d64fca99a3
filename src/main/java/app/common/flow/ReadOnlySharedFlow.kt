package app.common.flow

import kotlinx.coroutines.flow.SharedFlow

/**
 * Read-only view of a shared flow (what asSharedFlow() hands out), for the Java view models.
 */
class ReadOnlySharedFlow<T>(flow: SharedFlow<T>) : SharedFlow<T> by flow
