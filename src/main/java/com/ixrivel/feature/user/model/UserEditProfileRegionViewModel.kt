/*
 * Backs the profile region editor by loading the region tree and saving a province, city and
 * district through the repository, then reporting each outcome as a toast and a one-shot event on
 * events. Each operation has its own busy flag, so calls made while one is running return at once.
 * A save trims and validates its input first. It then updates the profile and re-fetches the
 * profile into AuthSession before emitting the formatted display string.
 */
package com.ixrivel.feature.user.model

import android.content.Context
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserProfileRegionValue
import com.ixrivel.core.region.formatRegionDisplay
import com.ixrivel.feature.user.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.profile.UserProfileRepository
import app.util3.AuthSession

class UserEditProfileRegionViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val appContext: Context,
) : BaseViewModel() {

    /**
     * emit never suspends here: once four undelivered events are buffered, the oldest is dropped,
     * and with no collector an emitted event is simply lost.
     */
    private val _events = MutableSharedFlow<UserEditProfileRegionUiEvent>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<UserEditProfileRegionUiEvent> = _events.asSharedFlow()

    /**
     * These flags reject re-entrant calls; each is cleared inside its coroutine once the result
     * has been handled.
     */
    private var isLoadingRegionTree = false
    private var isSaving = false

    fun loadRegionTree() {
        if (isLoadingRegionTree) return
        isLoadingRegionTree = true
        launch(showLoading = false, false) {
            when (val result = userProfileRepository.refreshRegionTree()) {
                is Resource.Success -> {
                    _events.emit(
                        UserEditProfileRegionUiEvent.RegionTreeLoaded(
                            countryName = result.data.countryName,
                            provinces = result.data.provinces,
                        )
                    )
                }

                is Resource.Error -> {
                    // A null or blank server message falls back to the network error string. For
                    // example, "  " trims to "" and is replaced.
                    val message = result.msg?.trim().orEmpty().ifEmpty { appContext.getString(R.string.error_network) }
                    showToast(message)
                    _events.emit(UserEditProfileRegionUiEvent.RegionTreeLoadFailed(message))
                }

                // Loading produces no event; the flag is still cleared below.
                Resource.Loading -> Unit
            }
            isLoadingRegionTree = false
        }
    }

    fun saveRegion(province: String, city: String, district: String) {
        if (isSaving) return
        val normalizedProvince = province.trim()
        val normalizedCity = city.trim()
        val normalizedDistrict = district.trim()
        // All three parts are required after trimming. A district of " " shows a toast and sends
        // no request.
        if (normalizedProvince.isEmpty() || normalizedCity.isEmpty() || normalizedDistrict.isEmpty()) {
            showToast(appContext.getString(R.string.form_region_required))
            return
        }

        // The flag is set only after validation, so a rejected input doesn't block later saves.
        isSaving = true
        launch(showLoading = true, false) {
            // The whole region value is sent under the single field name "province".
            when (val updateResult = userProfileRepository.updateProfileField(
                field = "province",
                value = UserProfileRegionValue(
                    province = normalizedProvince,
                    city = normalizedCity,
                    district = normalizedDistrict,
                ),
            )) {
                is Resource.Error -> {
                    val message = updateResult.msg?.trim().orEmpty().ifEmpty { SAVE_FAILED_MESSAGE }
                    showToast(message)
                    _events.emit(UserEditProfileRegionUiEvent.SaveFailed(message))
                    // The flag is reset before the early return, because the reset at the end of
                    // the block is skipped.
                    isSaving = false
                    return@launch
                }

                is Resource.Success -> Unit
                Resource.Loading -> Unit
            }

            // If this fetch doesn't succeed, AuthSession keeps its old profile, but the save is
            // still reported as a success.
            val refreshedProfileResult = userProfileRepository.getProfile()
            if (refreshedProfileResult is Resource.Success) {
                AuthSession.updateProfile(refreshedProfileResult.data)
            }

            // The display text comes from the submitted values, not from the re-fetched profile.
            val displayRegion = formatRegionDisplay(
                province = normalizedProvince,
                city = normalizedCity,
                district = normalizedDistrict,
            )

            showToast(appContext.getString(R.string.profile_updated))
            _events.emit(UserEditProfileRegionUiEvent.SaveSucceeded(displayRegion = displayRegion))
            isSaving = false
        }
    }

    companion object {
        /**
         * Failure text used when the server's message is null or blank.
         */
        private const val SAVE_FAILED_MESSAGE = "\u4fdd\u5b58\u5931\u8d25"
    }
}
