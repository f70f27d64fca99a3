package validation

import app.text.validation.EmptyTextResult
import app.text.validation.InvalidCharacterTextResult
import app.text.validation.InvalidChineseLengthResult
import app.text.validation.InvalidEnglishLengthResult
import app.text.validation.InvalidMixedLengthResult
import app.text.validation.OkTextResult
import app.text.validation.ValidationResult

/** Outcomes of NameValidator.validate for a nickname, named as the edit screen reads them. */
object NameResult {
    val Ok: ValidationResult = OkTextResult.INSTANCE
    val Empty: ValidationResult = EmptyTextResult.INSTANCE
    val InvalidCharacters: ValidationResult = InvalidCharacterTextResult.INSTANCE
    val TooLongChinese: ValidationResult = InvalidChineseLengthResult.INSTANCE
    val TooLongEnglish: ValidationResult = InvalidEnglishLengthResult.INSTANCE
    val TooLongMixed: ValidationResult = InvalidMixedLengthResult.INSTANCE
}
