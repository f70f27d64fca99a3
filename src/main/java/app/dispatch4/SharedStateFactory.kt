package app.dispatch4

import app.cache.CacheStore
import kotlin.jvm.internal.Lambda

/**
 * Creates a SharedState holder backed by a fresh CacheStore.
 */
class SharedStateFactory(arity: Int) : Lambda<SharedState>(arity), () -> SharedState {
    /**
     * Each call returns a new SharedState with its own CacheStore, so nothing is shared between
     * calls.
     */
    override fun invoke(): SharedState {
        val state = SharedState()
        state.store = CacheStore()
        return state
    }

    companion object {
        @JvmField
        val INSTANCE = SharedStateFactory(0)
    }
}
