/*
 * Parses HTTP response status lines and cookie-style date strings. parseStatusLine reads the
 * protocol, a three-digit code and the reason text at fixed offsets, and turns any mismatch into a
 * ProtocolException. parseDate splits the input into tokens with skipUntilDelimiter, fills time,
 * day, month and year from the first token that matches each pattern, then validates the fields
 * and converts them to epoch milliseconds with a strict Gregorian calendar.
 */
package app.util3;

import java.net.ProtocolException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.http.CookieFormat;
import app.http.HttpVersion;
import app.httputil.HexUtil;
import runtime.Checks;
import app.statusline.StatusLine;
import text.StringUtils;

public abstract class HttpParser {
    /**
     * Returns the first index in [pos, limit) holding a token character (digit, ASCII letter,
     * colon, control other than tab, or 127 and above) when invert is false, or the first index
     * holding any other character when invert is true; returns limit if there is none. For "
     * 12:00" with invert false, the result is 2.
     */
    public static int skipUntilDelimiter(boolean invert, String input, int pos, int limit) {
        while (pos < limit) {
            int next = pos + 1;
            char cCharAt = input.charAt(pos);
            boolean isDateChar = false;
            if (((cCharAt < ' ' && cCharAt != '\t') || cCharAt >= 127 || ('0' <= cCharAt && cCharAt < ':') || (('a' <= cCharAt && cCharAt < '{') || (('A' <= cCharAt && cCharAt < '[') || cCharAt == ':')))) {
                isDateChar = true;
            }
            if (isDateChar == (!invert)) {
                return pos;
            }
            pos = next;
        }
        return limit;
    }

    /**
     * Accepts "HTTP/1.0 ", "HTTP/1.1 " or "ICY ", then a three-digit code and an optional space
     * plus reason. "HTTP/1.1 404 Not Found" gives HTTP_1_1, 404 and "Not Found"; "ICY 200" gives
     * HTTP_1_0, 200 and an empty message.
     */
    public static StatusLine parseStatusLine(String statusLine) throws ProtocolException {
        int start;
        String message;
        HttpVersion protocol;
        Checks.checkArgNotNull(statusLine, "statusLine");
        if (StringUtils.startsWith(statusLine, "HTTP/1.", false)) {
            start = 9;
            // The version digit sits at index 7 and the code starts at index 9, so index 8 must be
            // a space.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException(Checks.withPrefix(statusLine, "Unexpected status line: "));
            }
            // '0' maps to HTTP/1.0 and '1' to HTTP/1.1; any other character, such as '2', is
            // rejected.
            int minorVersion = statusLine.charAt(7) - '0';
            if (minorVersion == 0) {
                protocol = HttpVersion.HTTP_1_0;
            } else {
                if (minorVersion != 1) {
                    throw new ProtocolException(Checks.withPrefix(statusLine, "Unexpected status line: "));
                }
                protocol = HttpVersion.HTTP_1_1;
            }
        } else {
            if (!StringUtils.startsWith(statusLine, "ICY ", false)) {
                throw new ProtocolException(Checks.withPrefix(statusLine, "Unexpected status line: "));
            }
            protocol = HttpVersion.HTTP_1_0;
            start = 4;
        }
        int length = statusLine.length();
        // The code always spans exactly three characters, ending before index 12 for HTTP and
        // before index 7 for ICY.
        int end = start + 3;
        if (length < end) {
            throw new ProtocolException(Checks.withPrefix(statusLine, "Unexpected status line: "));
        }
        try {
            String codeText = statusLine.substring(start, end);
            Checks.checkValueNotNull(codeText, "this as java.lang.String…ing(startIndex, endIndex)");
            int code = Integer.parseInt(codeText);
            // If nothing follows the code, the reason is empty; otherwise one space must separate
            // the code from the reason, so "HTTP/1.1 2000" is rejected.
            if (statusLine.length() <= end) {
                message = "";
            } else {
                if (statusLine.charAt(end) != ' ') {
                    throw new ProtocolException(Checks.withPrefix(statusLine, "Unexpected status line: "));
                }
                message = statusLine.substring(start + 4);
                Checks.checkValueNotNull(message, "this as java.lang.String).substring(startIndex)");
            }
            return new StatusLine(protocol, code, message);
        } catch (NumberFormatException unused) {
            throw new ProtocolException(Checks.withPrefix(statusLine, "Unexpected status line: "));
        }
    }

    /**
     * Only the first limit characters are examined. Any field that is never found stays -1 and
     * fails validation below with an IllegalArgumentException.
     */
    public static long parseDate(int limit, String input) {
        int pos = skipUntilDelimiter(false, input, 0, limit);
        Matcher matcher = CookieFormat.TIME_PATTERN.matcher(input);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        while (pos < limit) {
            // The token runs from pos to the next delimiter; starting the search at pos + 1 keeps
            // at least one character in it.
            int end = skipUntilDelimiter(true, input, pos + 1, limit);
            // The region limits matches() to this token alone, and usePattern keeps that region
            // while the pattern is switched.
            matcher.region(pos, end);
            // Each token is tried as time, then day, then month, then year. A field keeps the
            // first token that matched it, and tokens that match nothing are ignored.
            if (hour == -1 && matcher.usePattern(CookieFormat.TIME_PATTERN).matches()) {
                String hourText = matcher.group(1);
                Checks.checkValueNotNull(hourText, "matcher.group(1)");
                hour = Integer.parseInt(hourText);
                String minuteText = matcher.group(2);
                Checks.checkValueNotNull(minuteText, "matcher.group(2)");
                minute = Integer.parseInt(minuteText);
                String secondText = matcher.group(3);
                Checks.checkValueNotNull(secondText, "matcher.group(3)");
                second = Integer.parseInt(secondText);
            } else if (dayOfMonth == -1 && matcher.usePattern(CookieFormat.DAY_OF_MONTH_PATTERN).matches()) {
                String dayText = matcher.group(1);
                Checks.checkValueNotNull(dayText, "matcher.group(1)");
                dayOfMonth = Integer.parseInt(dayText);
            } else {
                Pattern monthPattern = CookieFormat.MONTH_PATTERN;
                if (month == -1 && matcher.usePattern(monthPattern).matches()) {
                    String monthText = matcher.group(1);
                    Checks.checkValueNotNull(monthText, "matcher.group(1)");
                    Locale US = Locale.US;
                    Checks.checkValueNotNull(US, "US");
                    String lowerCase = monthText.toLowerCase(US);
                    Checks.checkValueNotNull(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    String string = monthPattern.pattern();
                    Checks.checkValueNotNull(string, "MONTH_PATTERN.pattern()");
                    // Each month name takes four characters in the pattern
                    month = StringUtils.indexOf(string, lowerCase, 0, false, 6) / 4;
                } else if (year == -1 && matcher.usePattern(CookieFormat.YEAR_PATTERN).matches()) {
                    String yearText = matcher.group(1);
                    Checks.checkValueNotNull(yearText, "matcher.group(1)");
                    year = Integer.parseInt(yearText);
                }
            }
            pos = skipUntilDelimiter(false, input, end + 1, limit);
        }
        // Two-digit years are widened: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to
        // 2069, so "21" becomes 2021 and "99" becomes 1999.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // The accepted ranges are year 1601 or later, day 1 to 31, hour 0 to 23, and minute and
        // second 0 to 59.
        if (year < 1601) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (month == -1) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (1 > dayOfMonth || dayOfMonth >= 32) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (second < 0 || second >= 60) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Calendar calendar = new GregorianCalendar(HexUtil.UTC);
        // Non-lenient mode makes getTimeInMillis throw for impossible dates such as 31 April,
        // instead of rolling them into the next month.
        calendar.setLenient(false);
        calendar.set(1, year);
        // The fields set here are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and
        // MILLISECOND. Calendar months count from zero, so the parsed month is shifted down by
        // one.
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }
}
