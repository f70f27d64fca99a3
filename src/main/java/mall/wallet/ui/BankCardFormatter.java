/*
 * Turns raw bank card input into two forms. formatDigits keeps only the digits and caps how many
 * there are. groupByFour builds on that result to make the spaced form that the card number
 * watcher writes back into the field.
 */
package mall.wallet.ui;

import app.util3.RangeUtilsKt;
import collections.CollectionUtils2;
import runtime.ListUtils;
import kotlin.text.Regex;

import java.util.ArrayList;

public final class BankCardFormatter {
    public static final BankCardFormatter INSTANCE = new BankCardFormatter();
    /**
     * Matches a digit, then 11 to 30 characters that are digits, whitespace or hyphens, then a
     * final digit. A match therefore spans 13 to 32 characters.
     */
    public static final Regex CARD_NUMBER_PATTERN = new Regex("\\d[\\d\\s-]{11,30}\\d");

    /**
     * Splits the card digits into groups of four separated by spaces.
     */
    public final String groupByFour(String raw) {
        String digits = BankCardFormatter.formatDigits(this, raw);
        RangeUtilsKt.requireStepArguments(4, 4);
        int length = digits.length();
        // Sized to the group count rounded up. For example, 10 digits give 10 / 4 + 1 = 3 groups.
        ArrayList<String> groups = new ArrayList<>(length / 4 + (length % 4 == 0 ? 0 : 1));
        int end;
        // Each pass takes four characters, and the last group is cut short at the end.
        // "1234567890" yields "1234", "5678" and "90". Because formatDigits caps the input at 19
        // digits, there are at most five groups.
        for (int start = 0; start >= 0 && start < length; start = end) {
            end = start + 4;
            groups.add(digits.subSequence(start, end >= 0 && end <= length ? end : length).toString());
        }
        // The groups are joined with single spaces, so the example above becomes "1234 5678 90".
        return CollectionUtils2.joinToString(groups, " ", null, null, null, 62);
    }

    /**
     * Keeps only the digits of {@code raw}, at most 19 of them.
     */
    public static String formatDigits(BankCardFormatter formatter, String raw) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int length = raw.length();
        while (i < length) {
            char charAt = raw.charAt(i);
            // Character.isDigit also accepts Unicode decimal digits outside ASCII 0 to 9. Such
            // digits are kept unchanged.
            if (Character.isDigit(charAt)) {
                sb.append(charAt);
            }
            i++;
        }
        String digits = sb.toString();
        // The cap is applied after filtering, so spaces and hyphens in the input never count
        // toward the 19 digits.
        return ListUtils.take(19, digits);
    }
}
