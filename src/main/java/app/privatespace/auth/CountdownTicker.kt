package app.privatespace.auth

import kotlinx.coroutines.delay

internal class CountdownTicker(
    private val total: Int,
    private val countdownState: LockoutViewModel,
) {
    suspend fun run() {
        // Counts down once per second, publishing the remaining time after each tick.
        repeat(total) { step ->
            delay(1000)
            val remaining = total - step - 1
            countdownState.uiState.value = LockoutViewModel.formatTime(remaining)
        }
        countdownState.events.emit(CountdownFinished.instance)
    }
}
