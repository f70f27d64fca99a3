/*
 * Collects searchQuery and waits until the value has been stable for 300 ms. It drops values equal
 * to the previous one and searches only non-empty queries.
 */
package im.privatespace.contact

import kotlinx.coroutines.flow.distinctUntilChanged as g
import kotlinx.coroutines.flow.debounce

internal suspend fun GroupNameEditViewModel.searchDebounce() {
        searchQuery
            .debounce(300L)
            .g()
            .collect { if (it.isNotEmpty()) search(it) }
    }
