package app.realnameauth;

import android.text.InputFilter;

/**
 * Both filters are static, so all users share one instance each. They run the two cases of the
 * R8-merged app.privatespace.group.TextInputFilter in place (5: the name keeps Han characters only;
 * the default: the mobile keeps digits only); null accepts the input unchanged.
 */
public abstract class RealNameInputFilters {

    public static final InputFilter SPACE_FILTER = (source, start, end, dest, dstart, dend) -> {
        String text = source.subSequence(start, end).toString();
        StringBuilder builder = new StringBuilder();
        int codePoint;
        for (int position = 0; position < text.length(); position += Character.charCount(codePoint)) {
            codePoint = text.codePointAt(position);
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                builder.appendCodePoint(codePoint);
            }
        }
        String filtered = builder.toString();
        return filtered.length() != text.length() ? filtered : null;
    };
    public static final InputFilter MOBILE_FILTER = (source, start, end, dest, dstart, dend) -> {
        CharSequence text = source.subSequence(start, end);
        StringBuilder builder = new StringBuilder();
        for (int position = 0; position < text.length(); position++) {
            char ch = text.charAt(position);
            if (Character.isDigit(ch)) {
                builder.append(ch);
            }
        }
        return builder.length() != text.length() ? builder.toString() : null;
    };
}
