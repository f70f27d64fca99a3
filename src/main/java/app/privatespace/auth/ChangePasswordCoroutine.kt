/*
 * Calls the repository's password change and turns its Resource into a Kotlin Result, so the
 * caller sees either success or an exception that carries a message.
 */
package app.privatespace.auth

import com.ixrivel.core.model.Resource

internal class ChangePasswordCoroutine(
    private val viewModel: ChangePasswordViewModel,
    private val userId: String,
    private val oldPassword: String,
    private val newPassword: String,
) {
    suspend fun run(): Result<Unit> {
        val resource = viewModel.repository.changePassword(userId, oldPassword, newPassword)
        return when (resource) {
            is Resource.Success -> Result.success(Unit)
            is Resource.Error -> {
                // A null or blank error message falls back to the fixed failure text, so the
                // exception message is never blank.
                val msg = resource.msg ?: ""
                Result.failure(Exception(if (!msg.isBlank()) msg else "修改密码失败"))
            }
            // A Loading result is reported as a failure with the same fixed text.
            Resource.Loading -> Result.failure(Exception("修改密码失败"))
        }
    }
}
