package app.text.validation;

/** Outcome of NameValidator.validate: one singleton per case (Ok, Empty, invalid character, invalid length). */
public interface ValidationResult {
}
