/*
 * Loads one agreement document by type from the repository and exposes it as a read-only state
 * flow. An invalid type or a failed load shows a toast and leaves the document unchanged.
 */
package com.ixrivel.feature.user.model

import app.profile.UserAgreementRepository
import com.ixrivel.R
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.AgreementDocType
import com.ixrivel.core.model.AgreementDocument as AgreementDocVo
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AgreementDocumentViewModel(
    private val agreementRepository: UserAgreementRepository,
) : BaseViewModel() {

    /**
     * Null until the first successful load; a later error keeps the last loaded document.
     */
    private val _document = MutableStateFlow<AgreementDocVo?>(null)
    val document: StateFlow<AgreementDocVo?> = _document.asStateFlow()

    fun loadAgreement(docType: Int) {
        // Rejects a type that AgreementDocType does not accept before any request is made.
        if (!AgreementDocType.isValid(docType)) {
            showToast(R.string.user_agreement_doc_type_invalid)
            return
        }

        launch {
            when (val result = agreementRepository.getUserAgreement(docType)) {
                is Resource.Success -> {
                    _document.value = result.data
                }

                is Resource.Error -> {
                    // A null or blank message, such as "  ", trims to empty and falls back to the
                    // generic network error text.
                    val msg = result.msg?.trim().orEmpty()
                    if (msg.isEmpty()) {
                        showToast(R.string.phone_auth_error_network)
                    } else {
                        showToast(msg)
                    }
                }

                // Loading changes neither the document nor the toasts.
                Resource.Loading -> Unit
            }
        }
    }
}
