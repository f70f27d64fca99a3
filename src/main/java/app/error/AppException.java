package app.error;

import com.amap.api.col._3sl.k5_2;

/**
 * Exception carrying an error code in {@link #errorCode}; the message must not be empty.
 */
public final class AppException extends Exception {
    public final int errorCode;

    @SuppressWarnings("unused")
    public AppException(String msg, int errorCode) {
        super(msg);
        k5_2.u("Provided message must not be empty.", msg);
        this.errorCode = errorCode;
    }

    @SuppressWarnings("unused")
    public AppException(String msg, Exception exc) {
        super(msg, exc);
        k5_2.u("Provided message must not be empty.", msg);
        // The constructor taking a cause always sets errorCode to 13, whatever the cause was.
        this.errorCode = 13;
    }
}
