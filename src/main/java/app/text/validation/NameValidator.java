/*
 * Checks a display name and returns one ValidationResult singleton. validate rejects empty text
 * first, then any char that fails isAllowedChar. It then applies a length rule chosen by content:
 * only Han characters, no Han characters, or a mix, where the mixed rule uses weightedLength with
 * Han counted as 2.
 */
package app.text.validation;

import app.util.TextChecks;

import app.util3.AndroidUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

/**
 * 名称输入校验。
 *
 * <p>规则：字母/中文/数字、以及分隔符 `- _ 空格 ·`, 长度为 2-12 个汉字或 3-24 个字符，中英混合时中文字符不得超过 12 个。
 */
public abstract class NameValidator {

    /** 允许的分隔符集合。 */
    public static final Set<Character> separators = AndroidUtils.setOf(new Character[]{'-', '_', ' ', '·'});

    /** 计算加权后的字符长度（中文按 2，其它允许字符按 1，其余按 0）。 */
    public static int weightedLength(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        int length = 0;
        // Han ideographs count as two units.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Example: "ab中" weighs 1 + 1 + 2 = 4, and a char that fails isAllowedChar adds 0.
            length += Character.UnicodeScript.of((int) c) == Character.UnicodeScript.HAN ? 2
                    : !isAllowedChar(c) ? 0 : 1;
        }
        return length;
    }

    /** 判断字符是否为允许字符（中文/字母/数字/分隔符）。 */
    public static boolean isAllowedChar(char c) {
        // A char passes if it is Han, a letter, a digit or one of the four separators; letters
        // include any script that Character.isLetter accepts.
        if (!(Character.UnicodeScript.of((int) c) == Character.UnicodeScript.HAN)
                && !Character.isLetter(c) && !Character.isDigit(c)
                && !separators.contains(Character.valueOf(c))) {
            return false;
        }
        return true;
    }

    /** 根据输入名称返回校验结果。 */
    public static ValidationResult validate(String text) {
        text = TextChecks.checkedText(text, "text", text);
        if (text.length() == 0) {
                // Empty input is rejected first.
                return EmptyTextResult.INSTANCE;
        }
        // The character check runs before any length rule, so "a!" reports
        // InvalidCharacterTextResult rather than a length result.
        for (int i = 0; i < text.length(); i++) {
            if (!isAllowedChar(text.charAt(i))) {
                return InvalidCharacterTextResult.INSTANCE;
            }
        }
        int hanCount2 = 0;
        for (int i2 = 0; i2 < text.length(); i2++) {
            if (Character.UnicodeScript.of((int) text.charAt(i2)) == Character.UnicodeScript.HAN) {
                hanCount2++;
            }
        }
        // Set by any non-Han char, separators included, so "张 三" takes the mixed branch rather
        // than the pure-Han one.
        boolean containsLatinOrDigit = false;
        for (int i3 = 0; i3 < text.length(); i3++) {
            boolean hasOtherChar = !(Character.UnicodeScript.of((int) text.charAt(i3)) == Character.UnicodeScript.HAN);
            if (hasOtherChar) {
                containsLatinOrDigit = true;
                break;
            }
        }
        if (hanCount2 > 0 && !containsLatinOrDigit) {
            // Pure Chinese names are length-bound by Han characters.
            if (2 > hanCount2 || hanCount2 >= 13) {
                return InvalidChineseLengthResult.INSTANCE;
            }
        } else if (hanCount2 == 0) {
            // Names without Han characters are checked by plain char count.
            int charCount = text.length();
            // Accepts 3 to 24 chars.
            if (3 > charCount || charCount >= 25) {
                return InvalidEnglishLengthResult.INSTANCE;
            }
        } else {
            // Example: "中a" weighs 3 and passes, while 12 Han plus one letter weighs 25 and fails
            // even though the Han count is within 12.
            int wlen = weightedLength(text);
            if (3 > wlen || wlen >= 25 || hanCount2 > 12) {
                return InvalidMixedLengthResult.INSTANCE;
            }
        }
        return OkTextResult.INSTANCE;
    }
}
