/*
 * Sends an SMS-code password reset through the view model's repository and turns the response into
 * a screen event, or into a geofence check for one error code.
 */
package app.privatespace.auth

import com.ixrivel.core.model.Resource

/** request 块：repository.resetPasswordBySms + onSuccess（ResetSucceeded）+ onError（1011019 geoFence / RequestFailed）。 */
internal suspend fun ResetPasswordBySmsRequest(
    repository: PrivateSpaceGeoFenceViewModel,
    phone: String,
    code: String,
    password: String,
    confirmPassword: String,
) {
    // All four values are trimmed before sending, so leading and trailing spaces never reach the
    // request.
    val safePhone = phone.trim()
    val safeCode = code.trim()
    val safePassword = password.trim()
    val safeConfirmPassword = confirmPassword.trim()
    val resp = repository.repository.resetPasswordBySms(
        phone = safePhone,
        smsCode = safeCode,
        password = safePassword,
        confirmPassword = safeConfirmPassword,
    )
    when (resp) {
        is Resource.Success -> {
            // A missing or blank message becomes null. For example, a message of "  " yields
            // ResetSucceeded(null).
            val okMsg = resp.msg?.trim()?.ifBlank { null }
            repository.eventChannel.emit(ResetSucceeded(okMsg))
        }
        is Resource.Error -> {
            // Error code 1011019 runs checkGeoFence instead of emitting RequestFailed.
            if (resp.code == 1011019) {
                repository.checkGeoFence()
            } else {
                val errMsg = resp.msg.orEmpty().trim().ifBlank { null }
                repository.eventChannel.emit(RequestFailed(errMsg))
            }
        }
        is Resource.Loading -> Unit
    }
}
