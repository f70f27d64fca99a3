/*
 * Drives the partner application screen: checks the form locally, submits it through the
 * repository, and keeps the list of submitted entries. submit validates first and reports the
 * first failure as a one-off message event. Otherwise it marks the UI as submitting and calls the
 * repository. Success reloads the list through loadFeed. Screen state lives in one StateFlow
 * updated by copy, while transient messages travel on a separate SharedFlow. The caller-supplied
 * validateMessage lambda turns error codes, including the success and failure fallbacks, into
 * display text.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.PartnerRecruitApplyRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.PartnerRecruitRepository

/**
 * 成为合伙人：本地校验 + 提交申请 + 已提交名单
 */
class MallPartnerRecruitViewModel(
    private val repository: PartnerRecruitRepository,
) : BaseViewModel() {

    /**
     * Holds the submitting and feed flags together with the feed items, so screen state is only
     * ever replaced via copy in update.
     */
    private val _ui = MutableStateFlow(MallPartnerRecruitUiState())
    val ui: StateFlow<MallPartnerRecruitUiState> = _ui.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing collects is lost. The single extra slot
     * lets tryEmit succeed without suspending when one event is still pending.
     */
    private val _events = MutableSharedFlow<MallPartnerRecruitUiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MallPartnerRecruitUiEvent> = _events.asSharedFlow()

    fun submit(
        name: String,
        phone: String,
        districtCode: String,
        intentDesc: String?,
        agreementAccepted: Boolean,
        /** 根据 [PartnerRecruitValidateError] 解析为用户文案。 */
        validateMessage: (PartnerRecruitValidateError) -> String,
    ) {
        // The first failed check wins. For example, a blank name together with a blank phone
        // yields only NameRequired.
        val vErr = validate(name, phone, districtCode, agreementAccepted)
        if (vErr != null) {
            _events.tryEmit(MallPartnerRecruitUiEvent.ShowMessage(validateMessage(vErr)))
            return
        }
        // Validation errors are still reported while a submit is running; only the network call is
        // skipped.
        if (_ui.value.submitting) return
        launch {
            _ui.update { it.copy(submitting = true) }
            showLoading()
            val r = repository.applyForPartner(
                PartnerRecruitApplyRequest(
                    name = name.trim(),
                    phone = phone.trim(),
                    districtCode = districtCode.trim(),
                    intentDesc = intentDesc?.trim()?.takeIf { it.isNotEmpty() },
                ),
            )
            // Loading and submitting are cleared before the result is inspected, so every Resource
            // outcome leaves the screen idle.
            hideLoading()
            _ui.update { it.copy(submitting = false) }
            when (r) {
                is Resource.Success -> {
                    _events.tryEmit(
                        MallPartnerRecruitUiEvent.SubmitSucceeded(
                            r.data.statusText?.takeIf { it.isNotBlank() }
                                ?: validateMessage(PartnerRecruitValidateError.SubmitSuccess),
                        ),
                    )
                    // Reloads the list after a successful application.
                    loadFeed()
                }
                is Resource.Error -> {
                    val msg = r.msg?.takeIf { it.isNotBlank() }
                        ?: validateMessage(PartnerRecruitValidateError.SubmitFailed)
                    _events.tryEmit(MallPartnerRecruitUiEvent.ShowMessage(msg))
                }
                else -> Unit
            }
        }
    }

    fun loadFeed() {
        launch {
            _ui.update { it.copy(feedLoading = true) }
            // Asks for up to 50 entries. On error or any other result, the previous feedItems stay
            // in place and only the loading flag is cleared.
            when (val r = repository.fetchPartnerFeed(50)) {
                is Resource.Success -> {
                    _ui.update {
                        it.copy(
                            feedItems = r.data.items,
                            feedLoading = false,
                        )
                    }
                }
                is Resource.Error -> {
                    _ui.update { it.copy(feedLoading = false) }
                }
                else -> {
                    _ui.update { it.copy(feedLoading = false) }
                }
            }
        }
    }

    private fun validate(
        name: String,
        phone: String,
        districtCode: String,
        agreementAccepted: Boolean,
    ): PartnerRecruitValidateError? = when {
        name.isBlank() -> PartnerRecruitValidateError.NameRequired
        phone.isBlank() -> PartnerRecruitValidateError.PhoneRequired
        // The trimmed phone must be 11 digits starting with 1. For example, " 13800000000 "
        // passes, while "12345" and "23800000000" fail.
        !PHONE_REGEX.matches(phone.trim()) -> PartnerRecruitValidateError.PhoneInvalid
        // An empty district code is reported as CityRequired.
        districtCode.isBlank() -> PartnerRecruitValidateError.CityRequired
        !agreementAccepted -> PartnerRecruitValidateError.AgreementRequired
        else -> null
    }

    companion object {
        private val PHONE_REGEX = Regex("^1\\d{10}$")
    }
}
