package app.privatespace.auth

import app.common.result.toFailureResult
import com.ixrivel.core.model.Resource

/** request 块：后端 createPrivateSpace + onError msg。 */
private suspend fun CreatePrivateSpaceRequest(viewModel: SetPasswordViewModel, phone: String, password: String): Result<Unit> {
    // maxLength is sent as deviceId.
    val resp = viewModel.repository.createPrivateSpace(
        password = phone,
        confirmPassword = password,
        fenceRadius = viewModel.maxLength,
        locationSource = "",
    )
    return when (resp) {
        is Resource.Success -> Result.success(Unit)
        is Resource.Error -> {
            val msg = resp.msg.orEmpty().ifBlank { "创建私密空间失败" }
            msg.toFailureResult()
        }
        // Loading is treated as a failure with the default message, the same fallback a blank
        // error msg gets.
        Resource.Loading -> "创建私密空间失败".toFailureResult()
    }
}

/**
 * Creates the space with the confirmed PIN (loading and error shown by the base); on success the
 * screen gets PasswordSaved.
 */
fun SetPasswordViewModel.createSpace(password: String, confirmPassword: String) =
    launchWithResult(block = { CreatePrivateSpaceRequest(this, password, confirmPassword) }) {
        eventChannel.tryEmit(PasswordSaved.instance)
    }
