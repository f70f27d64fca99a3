/*
 * Defines the outcomes of the tag-editing flow: a save result, a catalog load failure, and a
 * selection limit carrying its maximum `max`.
 */
package com.ixrivel.feature.user.model

sealed interface UserEditTagsUiEvent {

    data class SaveSucceeded(
        val drinkingCapacity: String,
    ) : UserEditTagsUiEvent

    data class SaveFailed(
        val message: String,
    ) : UserEditTagsUiEvent

    data class SelectionLimitReached(
        val max: Int,
    ) : UserEditTagsUiEvent

    data class CatalogLoadFailed(
        val message: String,
    ) : UserEditTagsUiEvent
}
