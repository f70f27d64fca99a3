/*
 * Checks the three real-name fields in a fixed order: name, then ID card, then mobile. For each
 * field the empty test comes before the pattern test, and the first failure found is returned as a
 * singleton result; OkResult comes back only if every check passes.
 */
package app.realnameauth;

public abstract class RealNameValidator {

    /**
     * Only two to twenty Han characters, with no spaces or Latin letters between them. A single
     * Han character, or a Latin name, gives InvalidRealNameResult.
     */
    public static final kotlin.text.Regex chineseNamePattern = new kotlin.text.Regex("^\\p{IsHan}{2,20}$");
    /**
     * Eighteen characters: a nonzero digit and five more digits, a year from 1800 to 2099, month
     * 01 to 12, day 01 to 31, three digits, then a digit or X/x. The day is not checked against
     * the month, so a 31st in February still matches.
     */
    public static final kotlin.text.Regex idCardPattern = new kotlin.text.Regex("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    /**
     * Exactly eleven digits, the first of which is 1.
     */
    public static final kotlin.text.Regex mobilePattern = new kotlin.text.Regex("^1\\d{10}$");

    public static CancelOrderContinuation validate(String name, String cardId, String mobile) {
        // Whitespace at both ends is dropped before any check, so a field of only spaces counts as
        // empty rather than invalid.
        String trimmedName = kotlin.text.StringsKt.trim((CharSequence) name).toString();
        String trimmedCardId = kotlin.text.StringsKt.trim((CharSequence) cardId).toString();
        String trimmedMobile = kotlin.text.StringsKt.trim((CharSequence) mobile).toString();
        // Only the first failure is reported. For example, an empty name together with a bad
        // mobile number yields EmptyRealNameResult.
        if (trimmedName.length() == 0) {
            return EmptyRealNameResult.INSTANCE;
        }
        if (!chineseNamePattern.matches(trimmedName)) {
            return InvalidRealNameResult.INSTANCE;
        }
        if (trimmedCardId.length() == 0) {
            return EmptyIdCardResult.INSTANCE;
        }
        if (!idCardPattern.matches(trimmedCardId)) {
            return InvalidIdCardResult.INSTANCE;
        }
        if (trimmedMobile.length() == 0) {
            return EmptyMobileResult.INSTANCE;
        }
        if (!mobilePattern.matches(trimmedMobile)) {
            return InvalidMobileResult.INSTANCE;
        }
        return OkResult.INSTANCE;
    }
}
