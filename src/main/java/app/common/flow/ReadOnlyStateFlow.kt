package app.common.flow

import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only view of a state flow (what asStateFlow() hands out), for the Java view models.
 */
class ReadOnlyStateFlow<T>(@JvmField val flow: StateFlow<T>) : StateFlow<T> by flow
