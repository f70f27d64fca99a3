/*
 * Supplies a ViewModelStore as a () -> Any? function value, reading it from a lazily created
 * ViewModelStoreOwner.
 */
package feed.discover.spirit

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>, private val index: Int) : () -> Any? {
    /**
     * Every branch, including else for indexes outside 0 to 19, returns the same
     * lazy.value.viewModelStore, so index does not change the result.
     */
    private fun getStore() = when (index) {
        // Reading lazy.value creates the owner on first use; later calls reuse it.
        0 -> lazy.value.viewModelStore
        1 -> lazy.value.viewModelStore
        2 -> lazy.value.viewModelStore
        3 -> lazy.value.viewModelStore
        4 -> lazy.value.viewModelStore
        5 -> lazy.value.viewModelStore
        6 -> lazy.value.viewModelStore
        7 -> lazy.value.viewModelStore
        8 -> lazy.value.viewModelStore
        9 -> lazy.value.viewModelStore
        10 -> lazy.value.viewModelStore
        11 -> lazy.value.viewModelStore
        12 -> lazy.value.viewModelStore
        13 -> lazy.value.viewModelStore
        14 -> lazy.value.viewModelStore
        15 -> lazy.value.viewModelStore
        16 -> lazy.value.viewModelStore
        17 -> lazy.value.viewModelStore
        18 -> lazy.value.viewModelStore
        19 -> lazy.value.viewModelStore
        else -> lazy.value.viewModelStore
    }

    /**
     * Declared as returning Any while the interface allows Any?, so callers always get the store
     * object, whichever index was given.
     */
    override operator fun invoke(): Any = when (index) {
        0 -> getStore()
        1 -> getStore()
        2 -> getStore()
        3 -> getStore()
        4 -> getStore()
        5 -> getStore()
        6 -> getStore()
        7 -> getStore()
        8 -> getStore()
        9 -> getStore()
        10 -> getStore()
        11 -> getStore()
        12 -> getStore()
        13 -> getStore()
        14 -> getStore()
        15 -> getStore()
        16 -> getStore()
        17 -> getStore()
        18 -> getStore()
        19 -> getStore()
        else -> getStore()
    }
}
