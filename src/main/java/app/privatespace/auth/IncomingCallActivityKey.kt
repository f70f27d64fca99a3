package app.privatespace.auth

/** One-off event of the lockout screen (LockoutViewModel.events); CountdownFinished is the one there is. */
abstract class IncomingCallActivityKey
