/*
 * Sends PasswordSaved through the view model's event channel using a suspending emit.
 */
package app.privatespace.auth

/** 发送 PasswordSaved 事件。 */
private suspend fun EmitForgotPasswordEvent(viewModel: SetPasswordViewModel) {
    viewModel.eventChannel.emit(PasswordSaved.instance)
}
