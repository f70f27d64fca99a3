/*
 * Requests a QR code for the group, with a loading flag set before the call and cleared afterward.
 * On success the payload and the trimmed expiry are stored, and a null expiry becomes an empty
 * string. On error the message is shown as a toast.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun GroupQrCodeViewModel.fetchQrCode(groupId: Long) {
    stateFlow.update { GroupQrCodeUiState.copy(it, 0L, null, null, null, null, true, 31) }
    when (val result = qrCodeRepository.generateQrCode(1, groupId)) {
        is Resource.Success -> {
            val qrInfo = result.data
            stateFlow.update {
                GroupQrCodeUiState.copy(it, 0L, null, null, qrInfo.payload, qrInfo.expireTime?.trim().orEmpty(), false, 7)
            }
        }
        is Resource.Error -> {
            stateFlow.update { GroupQrCodeUiState.copy(it, 0L, null, null, null, null, false, 31) }
            val rawMessage = result.msg?.trim().orEmpty()
            // A null or whitespace-only message falls back to qr_code_fetch_failed.
            val errorMessage = rawMessage.ifEmpty { context.getString(R.string.qr_code_fetch_failed) }
            showToast(errorMessage)
        }
        else -> Unit
    }
}
