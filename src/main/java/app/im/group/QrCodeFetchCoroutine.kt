package app.im.group

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun GroupQrCodeViewModel.fetchQrCode(groupId: Long) {
    // Only Success and Error reset loading; any other result kind leaves it true.
    stateFlow.update { it.copy(loading = true) }
    when (val result = qrCodeRepository.generateQrCode(1, groupId)) {
        is Resource.Success -> {
            val qrInfo = result.data
            // A null expire time is stored as an empty string.
            stateFlow.update {
                it.copy(
                    qrPayload = qrInfo.payload,
                    expireTime = qrInfo.expireTime?.trim().orEmpty(),
                    loading = false,
                )
            }
        }
        is Resource.Error -> {
            stateFlow.update { it.copy(loading = false) }
            val rawMessage = result.msg?.trim().orEmpty()
            // A null or blank server message falls back to the generic fetch-failed text.
            val errorMessage = rawMessage.ifEmpty { context.getString(R.string.qr_code_fetch_failed) }
            showToast(errorMessage)
        }
        else -> Unit
    }
}
