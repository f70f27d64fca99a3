package app.chat2;

/**
 * Why a quoted message cannot be sent with: it is gone (or its id is empty), or it was revoked.
 */
public enum ValidationError {
    MISSING,
    REVOKED
}
