/*
 * Acts as a lazy supplier for view model wiring, returning either the activity's default factory
 * or its view model store, read fresh from the owner on every call.
 */
package user.paypassword

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the owner's default view model factory for even indices up to 12,
 * and its view model store otherwise.
 */
class ActivityViewModelProvider(
    private val owner: ComponentActivity,
    private val index: Int
) : () -> Any {
    private fun resolveFactory(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }

    private fun resolveStore(): ViewModelStore {
        return owner.viewModelStore
    }

    override fun invoke(): Any {
        // Only indices 0 through 12 can yield the factory: 14 is even but falls to else and gets
        // the store, as do negative values.
        return when (index) {
            0 -> resolveFactory()
            1 -> resolveStore()
            2 -> resolveFactory()
            3 -> resolveStore()
            4 -> resolveFactory()
            5 -> resolveStore()
            6 -> resolveFactory()
            7 -> resolveStore()
            8 -> resolveFactory()
            9 -> resolveStore()
            10 -> resolveFactory()
            11 -> resolveStore()
            12 -> resolveFactory()
            else -> resolveStore()
        }
    }
}
