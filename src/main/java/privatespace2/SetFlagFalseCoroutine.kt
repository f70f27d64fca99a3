/*
 * Emits false on the view model's events with no other effect.
 */
package privatespace2

internal suspend fun PrivateSpaceViewModel.setFlagFalse() {
    events.emit(false)
}
