/*
 * Loads the user's real-name prefill from the repository and publishes the masked name, phone and
 * ID number as one StateFlow snapshot. On success, loadRealNameInfo masks each field through the
 * private helpers and replaces the whole state. On error it leaves the state untouched and sends a
 * LoadFailed event on a separate SharedFlow. The phone comes from CurrentUserHolder, not from the
 * prefill result.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.profile.UserProfileRepository
import app.util3.CurrentUserHolder

class UserRealNameInfoViewModel(
    private val userProfileRepository: UserProfileRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UserRealNameInfoUiState())
    val infoUiState: StateFlow<UserRealNameInfoUiState> = _uiState.asStateFlow()

    /**
     * emit never suspends: once four events are pending, the oldest is dropped, and with no
     * collector events are lost because nothing is replayed.
     */
    private val _events = MutableSharedFlow<UserRealNameInfoUiEvent>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<UserRealNameInfoUiEvent> = _events.asSharedFlow()

    fun loadRealNameInfo() = launch(true, false) {
        when (val result = userProfileRepository.getRealNamePrefill()) {
            is Resource.Success -> {
                val prefill = result.data
                // Replaces the whole state, so any field without data becomes an empty string.
                _uiState.update {
                    UserRealNameInfoUiState(
                        realName = maskRealName(prefill.realName.orEmpty()),
                        phoneMasked = maskPhone(CurrentUserHolder.getUserInfo()?.phone.orEmpty()),
                        idCardNoMasked = maskIdCard(prefill.idCardNoMasked.orEmpty()),
                    )
                }
            }

            is Resource.Error -> _events.emit(
                UserRealNameInfoUiEvent.LoadFailed(result.msg?.trim().orEmpty())
            )

            // Loading results are ignored and the state keeps its last value.
            Resource.Loading -> Unit
        }
    }

    private fun maskRealName(raw: String): String {
        val name = raw.trim()
        // Already masked or empty values are shown as they are
        if (name.isEmpty() || name.contains('*')) {
            return name
        }
        if (name.length == 1) {
            return name
        }
        // "Alice" becomes "A****": the first character plus one star for each remaining character.
        return "${name.first()}${"*".repeat(name.length - 1)}"
    }

    private fun maskPhone(raw: String): String {
        val rawPhone = raw.trim()
        val digits = buildString {
            rawPhone.forEach { c ->
                if (c.isDigit()) append(c)
            }
        }
        // Longer numbers keep their last 11 digits (e.g. a leading country code)
        val normalized = when {
            digits.length == 11 -> digits
            digits.length > 11 -> digits.takeLast(11)
            else -> return rawPhone
        }
        // "12345678901" becomes "123****8901"; with fewer than 11 digits the trimmed input is
        // returned unmasked.
        return "${normalized.substring(0, 3)}****${normalized.substring(7)}"
    }

    private fun maskIdCard(raw: String): String {
        val id = raw.trim()
        if (id.isEmpty() || id.contains('*')) {
            return id
        }
        if (id.length <= 7) {
            return id
        }
        val firstThree = id.take(3)
        val lastFour = id.takeLast(4)
        val maskedMiddle = "*".repeat(id.length - 7)
        // Keeps 3 leading and 4 trailing characters, so "1234567890" becomes "123***7890"; IDs of
        // seven or fewer characters stay unmasked.
        return "$firstThree$maskedMiddle$lastFour"
    }
}
