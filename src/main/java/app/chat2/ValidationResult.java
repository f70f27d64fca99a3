package app.chat2;

/**
 * Outcome of checking a quoted message before sending: Valid, InvalidResult or NeedsDbCheck.
 */
public abstract class ValidationResult {
}
