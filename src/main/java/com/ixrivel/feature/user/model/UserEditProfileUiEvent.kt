/*
 * Defines the one-off outcomes the edit-profile flow can report: profile load, single-field
 * updates, avatar upload, cover save, video save and tag catalog load. Each operation has a
 * success case carrying its new data and a failure case carrying a message. Because the interface
 * is sealed, a `when` over it can cover every case without an else branch.
 */
package com.ixrivel.feature.user.model

import app.profile.EditProfileTagCatalog
import com.ixrivel.core.model.UserInfo

sealed interface UserEditProfileUiEvent {

    data class ProfileLoaded(val profile: UserInfo) : UserEditProfileUiEvent

    data class ProfileLoadFailed(val message: String) : UserEditProfileUiEvent

    /**
     * The field is named by a plain string, so any check against it relies on matching spellings.
     */
    data class FieldUpdateSucceeded(
        val field: String,
        val value: String,
    ) : UserEditProfileUiEvent

    data class FieldUpdateFailed(
        val field: String,
        val message: String,
    ) : UserEditProfileUiEvent

    data class AvatarUploadSucceeded(
        val avatarUrl: String,
    ) : UserEditProfileUiEvent

    data class AvatarUploadFailed(
        val message: String,
    ) : UserEditProfileUiEvent

    /**
     * The result is a list of URLs, so several covers can be reported in one event.
     */
    data class CoverSaveSucceeded(
        val coverUrls: List<String>,
    ) : UserEditProfileUiEvent

    data class CoverSaveFailed(
        val message: String,
    ) : UserEditProfileUiEvent

    data class VideoSaveSucceeded(
        val videoRef: String?,
    ) : UserEditProfileUiEvent

    data class VideoSaveFailed(
        val message: String,
    ) : UserEditProfileUiEvent

    data class TagCatalogLoaded(
        val catalog: EditProfileTagCatalog,
    ) : UserEditProfileUiEvent

    data class TagCatalogLoadFailed(
        val message: String,
    ) : UserEditProfileUiEvent
}
