/*
 * Pulls an order or tracking code out of free text. First the whole input is tried as one code
 * after dropping every non-letter-or-digit character. Only if that fails does it search for
 * separate alphanumeric runs of 8 to 32 characters and keep the longest.
 */
package app.mall.order;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class OrderTokenExtractor {
    public static final Regex tokenPattern = new Regex("[A-Za-z0-9]{8,32}");

    public static String extractLongestToken(String str) {
        try {
            String strU;
            if (str != null) {
                strU = StringsKt.trim(str).toString();
            } else {
                strU = null;
            }
            if (strU == null) {
                strU = "";
            }
            // Null, empty or whitespace-only input returns null.
            if (strU.length() == 0) {
                return null;
            }
            // Example: "SF 1234-5678" becomes "SF12345678", which has 10 characters and is
            // returned at once.
            String str2 = toCandidateCode(strU);
            if (str2 != null) {
                return str2;
            }
            StringBuilder sb = new StringBuilder();
            int length = strU.length();
            for (int i = 0; i < length; i++) {
                char cCharAt = strU.charAt(i);
                if (!CharsKt.isWhitespace(cCharAt)) {
                    sb.append(cCharAt);
                }
            }
            String string = sb.toString();
            // Runs longer than 32 characters split into several matches: a 50-character run yields
            // 32 and 18 before mapping. Null mapping results are dropped.
            Iterator it = SequencesKt.filterNotNull(SequencesKt.map(SequencesKt.map(tokenPattern.findAll(string, 0), MappingLambda.Companion.getMATCH_VALUE()), MappingLambda.Companion.getTEXT_TO_CODE())).iterator();
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            if (!it.hasNext()) {
                return (String) next;
            }
            // Keep the first of the longest candidates.
            int length2 = ((String) next).length();
            do {
                Object next3 = it.next();
                int length3 = ((String) next3).length();
                if (length2 < length3) {
                    next = next3;
                    length2 = length3;
                }
            } while (it.hasNext());
            return (String) next;
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    public static String toCandidateCode(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            // isLetterOrDigit also accepts non-ASCII letters and digits, unlike the ASCII-only
            // tokenPattern.
            if (Character.isLetterOrDigit(cCharAt)) {
                sb.append(cCharAt);
            }
        }
        String string = sb.toString();
        // Only lengths 6 to 40 are accepted.
        if (6 > string.length() || string.length() >= 41) {
            return null;
        }
        // Ends true when every character is a digit. "1234567" is all digits with only 7
        // characters and is rejected, while "ABC123" passes.
        boolean z = false;
        int length2 = 0;
        while (true) {
            if (length2 >= string.length()) {
                z = true;
                break;
            }
            if (!Character.isDigit(string.charAt(length2))) {
                break;
            }
            length2++;
        }
        // Purely numeric codes need at least 8 digits.
        if (z && string.length() < 8) {
            return null;
        }
        return string;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
