/*
 * Checked exception that carries a CallErrorReason and uses the reason's enum name as its message.
 */
package app.call2;

public final class CallErrorException extends Exception {
    public final CallErrorReason reason;

    public CallErrorException(CallErrorReason callErrorReason) {
        super(callErrorReason.name());
        this.reason = callErrorReason;
    }
}
