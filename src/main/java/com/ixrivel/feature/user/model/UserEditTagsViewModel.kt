/*
 * Holds the state of a screen where the user edits tea, wine and interest tags and one
 * drinking-capacity choice. initialize loads the tag catalog, sorts tea/wine tags into two lists,
 * and seeds the selections and initial values from the session user. The toggle, select and remove
 * methods only change the StateFlow state. save writes each changed field to the repository in a
 * fixed order, refreshes the session profile, and reports the outcome through one-off events.
 */
package com.ixrivel.feature.user.model

import android.content.Context
import app.profile.EditProfileTagCatalog
import app.profile.UserProfileRepository
import app.user.tags.TagCategory
import app.user.tags.TagUtils.buildTagGroups
import app.user.tags.TagUtils.joinNonEmpty
import app.user.tags.TagUtils.parseHobbies
import app.user.tags.TagUtils.resolveCapacity
import app.user.tags.TagUtils.splitTags
import app.util3.AuthSession
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.UserTag
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tagkind.TagKindResolver.getKindOf as classifyTeaWineTag

internal class UserEditTagsViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val appContext: Context,
) : BaseViewModel() {

    private val _tagsState = MutableStateFlow(UserEditTagsUiState())
    val tagsState: StateFlow<UserEditTagsUiState> = _tagsState.asStateFlow()

    /**
     * Emit never suspends here. If a collector falls more than four events behind, the oldest
     * pending ones are dropped. With no collector at all, events are lost, since replay is zero.
     */
    private val _events = MutableSharedFlow<UserEditTagsUiEvent>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<UserEditTagsUiEvent> = _events.asSharedFlow()

    fun initialize(initialCategory: TagCategory) {
        _tagsState.update { it.copy(activeCategory = initialCategory, isLoadingCatalog = true) }
        launch(true, false) {
            when (val result = userProfileRepository.loadAllTags(refresh = false)) {
                is Resource.Success -> applyCatalog(initialCategory, result.data)
                is Resource.Error -> {
                    // A null or blank repository message, such as "  ", falls back to
                    // LOAD_FAILED_MESSAGE. A non-blank one is shown trimmed.
                    val message = result.msg?.trim().orEmpty().ifEmpty { LOAD_FAILED_MESSAGE }
                    showToast(message)
                    // Only the loading flag is cleared. Catalogs and selections keep whatever the
                    // state already held.
                    _tagsState.update { it.copy(isLoadingCatalog = false) }
                    _events.emit(UserEditTagsUiEvent.CatalogLoadFailed(message))
                }
                // A Loading result changes nothing, so isLoadingCatalog stays true.
                Resource.Loading -> Unit
            }
        }
    }

    fun selectCategory(category: TagCategory) {
        _tagsState.update { it.copy(activeCategory = category) }
    }

    /**
     * Single choice with tap-again-to-clear. With "A" selected, "A" clears it to "" and "B"
     * switches to "B". Blank input is ignored.
     */
    fun selectDrinkingCapacity(tagName: String) {
        val name = tagName.trim()
        if (name.isEmpty()) return
        _tagsState.update { current ->
            val newName = if (name == current.selectedDrinkingCapacity) "" else name
            current.copy(selectedDrinkingCapacity = newName)
        }
    }

    fun toggleTag(category: TagCategory, tagId: Long) {
        _tagsState.update { current ->
            val set = LinkedHashSet(current.selectedIn(category))
            if (set.contains(tagId)) {
                set.remove(tagId)
            } else {
                // Removing is always allowed. Adding is refused once multiSelectedCount() reaches
                // MAX_SELECTED_TAGS, and the state is returned unchanged.
                if (current.multiSelectedCount() >= MAX_SELECTED_TAGS) {
                    // 已达上限：状态不变，只通知界面
                    viewModelScopeLaunchLimit()
                    return@update current
                }
                set.add(tagId)
            }
            // A new map is built so the copied state differs from the old one and StateFlow emits
            // it.
            val updated = current.selectedByCategory.toMutableMap().apply {
                put(category, set)
            }
            current.copy(selectedByCategory = updated)
        }
    }

    fun removeTag(tagId: Long) {
        _tagsState.update { current ->
            if (current.drinkingCapacityOptions.any { it.id == tagId }) {
                return@update current.copy(selectedDrinkingCapacity = "")
            }
            // Otherwise the id is filtered out of every category, so the caller need not know
            // which category holds it.
            val updated = current.selectedByCategory.mapValues { (_, ids) ->
                LinkedHashSet(ids.filterNot { it == tagId })
            }
            current.copy(selectedByCategory = updated)
        }
    }

    fun toggleDisplayedExpanded() {
        _tagsState.update { current ->
            current.copy(displayedCollapsed = !current.displayedCollapsed)
        }
    }

    fun save() {
        // The state is read once here, so edits made while the save coroutine runs are not
        // included in this save.
        val state = _tagsState.value
        if (!state.hasChanges()) {
            // With nothing changed, no repository call or toast happens. Only SaveSucceeded is
            // emitted.
            viewModelScopeLaunchSaveSucceeded()
            return
        }
        launch(true, false) {
            // Fields are written in order: tea/wine, then hobbies, then drinking capacity, each
            // only when it differs from its initial value. The first Error stops the rest, and
            // writes that already succeeded are not undone. Any non-Error result counts as
            // success.
            val teaWineValue = state.teaWineValue()
            if (teaWineValue != state.initialTeaWineValue) {
                when (val result = userProfileRepository.updateProfileField("teaWineTags", teaWineValue)) {
                    is Resource.Error -> {
                        emitSaveFailed(result.msg)
                        return@launch
                    }
                    else -> Unit
                }
            }
            val hobbyValue = state.hobbyValue()
            if (hobbyValue != state.initialHobbyValue) {
                when (val result = userProfileRepository.updateProfileField("hobbies", hobbyValue)) {
                    is Resource.Error -> {
                        emitSaveFailed(result.msg)
                        return@launch
                    }
                    else -> Unit
                }
            }
            if (state.selectedDrinkingCapacity != state.initialDrinkingCapacity) {
                when (
                    val result =
                        userProfileRepository.updateProfileField(
                            "drinkingCapacity",
                            state.selectedDrinkingCapacity,
                        )
                ) {
                    is Resource.Error -> {
                        emitSaveFailed(result.msg)
                        return@launch
                    }
                    else -> Unit
                }
            }
            // After the writes, the profile is fetched again. On success it replaces the session
            // user. On Error or Loading, only the drinking capacity is patched into the session,
            // and the success toast and event still follow.
            when (val refresh = userProfileRepository.getProfile()) {
                is Resource.Success -> {
                    val fromServer = refresh.data
                    // 服务端未返回酒量时保留本地选择
                    val preserveDrinking =
                        if (
                            state.selectedDrinkingCapacity.isNotEmpty() &&
                            fromServer.drinkingCapacity.isNullOrBlank()
                        ) {
                            fromServer.copy(drinkingCapacity = state.selectedDrinkingCapacity)
                        } else {
                            fromServer
                        }
                    AuthSession.updateProfile(preserveDrinking)
                }
                is Resource.Error,
                Resource.Loading -> patchSessionDrinkingCapacity(state.selectedDrinkingCapacity)
            }
            showToast(appContext.getString(app.user.R.string.edit_tags_save_success))
            // The event carries the drinking capacity from the snapshot taken when save started.
            _events.emit(UserEditTagsUiEvent.SaveSucceeded(state.selectedDrinkingCapacity))
        }
    }

    /**
     * Uses the same trim-and-fallback rule as loading, with SAVE_FAILED_MESSAGE as the default.
     */
    private suspend fun emitSaveFailed(rawMessage: String?) {
        val message =
            rawMessage?.trim().orEmpty().ifEmpty { SAVE_FAILED_MESSAGE }
        showToast(message)
        _events.emit(UserEditTagsUiEvent.SaveFailed(message))
    }

    private fun viewModelScopeLaunchLimit() {
        launch(false, false) {
            _events.emit(UserEditTagsUiEvent.SelectionLimitReached(MAX_SELECTED_TAGS))
        }
    }

    private fun viewModelScopeLaunchSaveSucceeded() {
        // The value is read before launching, so the event reflects the state at the moment save
        // was called.
        val drinking = _tagsState.value.selectedDrinkingCapacity
        launch(false, false) {
            _events.emit(UserEditTagsUiEvent.SaveSucceeded(drinking))
        }
    }

    private fun patchSessionDrinkingCapacity(value: String) {
        // With no session user there is nothing to patch. If the stored value, trimmed, already
        // equals value, the session is not rewritten.
        val session = AuthSession.getUserInfo() ?: return
        val current = session.drinkingCapacity?.trim().orEmpty()
        if (current == value) return
        AuthSession.updateProfile(session.copy(drinkingCapacity = value))
    }

    private fun resolveDrinkingCapacitySelection(options: List<UserTag>, preferred: String): String {
        // Blank input gives "". Otherwise the trimmed name is returned whether or not it appears
        // among the options.
        val trimmed = preferred.trim()
        if (trimmed.isEmpty()) return ""
        return if (options.any { it.tagName.trim() == trimmed }) trimmed else trimmed
    }

    private fun applyCatalog(initialCategory: TagCategory, catalog: EditProfileTagCatalog) {
        val teaList = mutableListOf<UserTag>()
        val wineList = mutableListOf<UserTag>()
        // Tags classified as INTEREST are dropped from the tea/wine catalog. Interest options come
        // only from catalog.hobbyTags.
        catalog.teaWineTags.forEach { tag ->
            when (classifyTeaWineTag(tag.tagName)) {
                TagCategory.TEA -> teaList.add(tag)
                TagCategory.WINE -> wineList.add(tag)
                TagCategory.INTEREST -> Unit
            }
        }
        val options = mapOf(
            TagCategory.WINE to wineList,
            TagCategory.TEA to teaList,
            TagCategory.INTEREST to catalog.hobbyTags,
        )
        // Without a session user, an empty UserInfo seeds the selections and initial values.
        val user = AuthSession.getUserInfo() ?: UserInfo()
        val selectedByCategory = buildTagGroups(user, catalog)
        // These initial strings are what save compares against, so they decide which fields get
        // written.
        val initialTeaWine = joinNonEmpty(splitTags(user.teaWineCustom))
        val initialHobby = joinNonEmpty(parseHobbies(user))
        val drinkingCatalog = catalog.drinkingCapacityTags
        val initialDrinking = resolveCapacity(user, drinkingCatalog)
        val selectedDrinking = resolveDrinkingCapacitySelection(drinkingCatalog, initialDrinking)
        // The whole state is replaced. Any selections made while the catalog was loading are
        // overwritten, and other fields return to their defaults.
        _tagsState.value = UserEditTagsUiState(
            activeCategory = initialCategory,
            selectedByCategory = selectedByCategory,
            catalogs = options,
            drinkingCapacityOptions = drinkingCatalog,
            selectedDrinkingCapacity = selectedDrinking,
            initialTeaWineValue = initialTeaWine,
            initialHobbyValue = initialHobby,
            initialDrinkingCapacity = initialDrinking,
            isLoadingCatalog = false,
        )
    }

    private companion object {
        /** Repository 给出 msg 时优先使用 */
        const val LOAD_FAILED_MESSAGE = "加载失败"
        const val SAVE_FAILED_MESSAGE = "保存失败"
        /**
         * Upper limit checked by toggleTag, also reported in the SelectionLimitReached event.
         */
        const val MAX_SELECTED_TAGS = 10
    }
}
