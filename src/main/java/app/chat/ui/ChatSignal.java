/*
 * Declares no members, so it serves only as a type for implementing classes.
 */
package app.chat.ui;

public interface ChatSignal {
}
