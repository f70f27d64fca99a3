package app.realnameauth;

/**
 * Outcome of RealNameValidator.validate: OkResult or the first failing field's result.
 */
public interface CancelOrderContinuation {
}
