/*
 * Checked exception that holds a message and, optionally, a cause. The overloads differ only in
 * the type of cause they accept.
 */
package app.crypto;

public final class SecureException extends Exception {
    public SecureException(String message) {
        super(message);
    }

    public SecureException(String message, Exception cause) {
        super(message, cause);
    }

    // The int argument is not used.
    public SecureException(String message, int ignored) {
        super(message);
    }

    public SecureException(String message, Throwable cause) {
        super(message, cause);
    }
}
