/*
 * Emits the shared CountdownFinished instance on the lockout view model's event flow.
 */
package app.privatespace.auth

internal class CountdownResetCoroutine(private val countdownState: LockoutViewModel) {
    suspend fun run() {
        countdownState.events.emit(CountdownFinished.instance)
    }
}
