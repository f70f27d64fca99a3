/*
 * Implements several Android InputFilter rules in one class, selected by the index given at
 * construction. Under the InputFilter contract, returning null keeps the typed text, an empty
 * string drops it, and any other sequence replaces it. Indexes 0, 1 and 4 forward every argument
 * to static filters on other activities. Indexes 2 and 3 accept a chunk only if it is all letters
 * or digits, 5 keeps only Han characters, and every other index keeps only digits.
 */
package app.privatespace.group;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMyNickActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMyNickActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity;

import app.mall.invite.InviteCodeDialog;
import app.mall.invite.InviteCodeEditDialog;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputFilter implements InputFilter {
    /**
     * Any value outside 0 to 5, negatives included, selects the digits-only default.
     */
    public final int index;

    public TextInputFilter(int i) {
        this.index = i;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (this.index) {
            case 0:
                return PrivateSpaceGroupMyNickActivity.filterNickInput(source, start, end, dest, dstart, dend);
            case 1:
                return GroupMyNickActivity.filterNickInput(source, start, end, dest, dstart, dend);
            case 2: {
                int stable = InviteCodeDialog.stable;
                // Keeps the input only when every character is a letter or digit, otherwise drops all of it
                if (source != null && source.length() != 0) {
                    // Scans only the range from start to end. A null or empty source
                    // is returned unchanged. For example, "ab12" is kept, while "ab-12" is dropped
                    // entirely.
                    StringBuilder builder = new StringBuilder();
                    int length = end;
                    for (int position = start; position < length; position++) {
                        char ch = source.charAt(position);
                        if (Character.isLetterOrDigit(ch)) {
                            builder.append(ch);
                        }
                    }
                    // Equal lengths mean no character was dropped. Returning the builder instead
                    // of null still replaces the chunk, but with the same characters.
                    if (builder.length() == end - start) {
                        source = builder;
                    } else {
                        source = "";
                    }
                }
                return source;
            }
            case 3: {
                // Follows the same all-or-nothing rule as index 2. isLetterOrDigit works on
                // Unicode, so a letter such as é passes, while one space or punctuation mark
                // rejects the whole chunk.
                int stable = InviteCodeEditDialog.stable;
                if (source != null && source.length() != 0) {
                    StringBuilder builder = new StringBuilder();
                    int length = end;
                    for (int position = start; position < length; position++) {
                        char ch = source.charAt(position);
                        if (Character.isLetterOrDigit(ch)) {
                            builder.append(ch);
                        }
                    }
                    if (builder.length() == end - start) {
                        source = builder;
                    } else {
                        source = "";
                    }
                }
                return source;
            }
            case 4:
                return MallMerchantSoleOnboardActivity.filterOnboardInput(source, start, end, dest, dstart, dend);
            case 5: {
                // Keeps only Han characters; null accepts the input unchanged
                String text = source.subSequence(start, end).toString();
                StringBuilder builder = new StringBuilder();
                int codePoint;
                // Steps by code point, so a Han character stored as a surrogate pair is tested and
                // kept as one unit rather than as two broken halves.
                for (int position = 0; position < text.length(); position += Character.charCount(codePoint)) {
                    codePoint = text.codePointAt(position);
                    if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                        builder.appendCodePoint(codePoint);
                    }
                }
                String filtered = builder.toString();
                Intrinsics.checkNotNullExpressionValue(filtered, "toString(...)");
                // Example: typing "a中b" yields "中", while typing "中文" keeps every character, so
                // the lengths match and null accepts the text as typed.
                return filtered.length() != text.length() ? filtered : null;
            }
            default: {
                // Keeps only digits; null accepts the input unchanged
                CharSequence text = source.subSequence(start, end);
                StringBuilder builder = new StringBuilder();
                int length = text.length();
                for (int position = 0; position < length; position++) {
                    char ch = text.charAt(position);
                    // Character.isDigit also accepts decimal digits from other scripts, not only 0
                    // to 9.
                    if (Character.isDigit(ch)) {
                        builder.append(ch);
                    }
                }
                // Example: "1a2" becomes "12", "123" returns null and is accepted as typed, and
                // "abc" becomes "", which drops the input.
                return builder.length() != text.length() ? builder.toString() : null;
            }
        }
    }
}
