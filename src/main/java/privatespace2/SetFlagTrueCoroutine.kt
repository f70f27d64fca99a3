/*
 * Emits true on the view model's events with no other effect.
 */
package privatespace2

internal suspend fun PrivateSpaceViewModel.setFlagTrue() {
    events.emit(true)
}
