package app.password.validation;

/** Outcome of PasswordValidator2.checkPasswordResult: one singleton per case. */
public interface PasswordValidationResult {
}
