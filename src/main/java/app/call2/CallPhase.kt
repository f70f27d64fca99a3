package app.call2

/** Where a 1:1 call stands, from idle through ringing and connecting to the call and its end. */
enum class CallPhase {
    IDLE,
    OUTGOING_RINGING,
    INCOMING_RINGING,
    CONNECTING,
    IN_CALL,
    ENDED,
}
