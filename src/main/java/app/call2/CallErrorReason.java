package app.call2;

/**
 * Why starting or keeping a call failed; carried by CallErrorException, whose message is the name.
 */
public enum CallErrorReason {
    INVALID_PEER,
    CALL_IN_PROGRESS,
    NOT_CONNECTED,
    SEND_INVITE_FAILED,
    INSUFFICIENT_BALANCE,
    FEE_CONFIGURATION_INVALID,
    SESSION_REJECTED,
    CALL_ALREADY_ENDED
}
