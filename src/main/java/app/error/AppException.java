package app.error;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Exception carrying an error code in {@link #errorCode}; the message must not be empty.
 */
public final class AppException extends Exception {
    public final int errorCode;

    @SuppressWarnings("unused")
    public AppException(String msg, int errorCode) {
        super(msg);
        Preconditions.checkNotEmpty(msg, "Provided message must not be empty.");
        this.errorCode = errorCode;
    }

    @SuppressWarnings("unused")
    public AppException(String msg, Exception exc) {
        super(msg, exc);
        Preconditions.checkNotEmpty(msg, "Provided message must not be empty.");
        // The constructor taking a cause always sets errorCode to 13, whatever the cause was.
        this.errorCode = 13;
    }
}
