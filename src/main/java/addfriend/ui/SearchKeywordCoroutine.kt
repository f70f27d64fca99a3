/*
 * Requests a QR code payload from the repository and stores it in the page state. On an error it
 * toasts the returned message, or a fallback when there is none. On success the trimmed payload,
 * which may be empty, is written through update, which retries on concurrent changes. An empty
 * payload also shows the fallback toast.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R

import kotlinx.coroutines.flow.update

class SearchKeywordCoroutine(
	private val viewModel: QrCodeViewModel
) {
	suspend fun run() {
		when (val resource = viewModel.qrCodeRepository.generateQrCodePayload()) {
			is Resource.Error -> {
				val msg = resource.msg
					?: viewModel.appContext.getString(R.string.error_social_qr_login_generate_failed)
				viewModel.showToast(msg)
			}

			Resource.Loading -> Unit
			is Resource.Success -> {
				val payload = (resource.data as? String)?.trim().orEmpty()
				viewModel.mutableState.update { current ->
					QrCodePageState.`copy$default`(current as QrCodePageState, "", "", "", payload, 7)
				}
				if (payload.isEmpty()) {
					viewModel.showToast(
						viewModel.appContext.getString(R.string.error_social_qr_login_generate_failed)
					)
				}
			}
		}
	}
}
