/*
 * Suspends collecting the view model's uiState into an EditProfileFieldComponent collector.
 */
package app.chat2

internal suspend fun ChatFragment.collectFlow() {
  viewModel.uiState.collect(EditProfileFieldComponent(this, 2))
}
