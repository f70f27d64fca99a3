/*
 * Checks a group name and returns a user-facing error message, or null when the name is accepted.
 * The checks run in order: empty, longer than 8 characters, then the character pattern, and the
 * first failing check decides the message.
 */
package feature.common;

import hashing.HashUtils;

import kotlin.text.Regex;

public abstract class GroupNameValidator {
    /**
     * Allows only ideographs in U+4E00 to U+9FA5, ASCII letters, digits and spaces; the anchors
     * together with + require at least one such character and no other character anywhere.
     */
    public static final Regex NAME_PATTERN = new Regex("^[\\u4e00-\\u9fa5a-zA-Z0-9 ]+$");

    public static String validateGroupName(String name) {
        String normalized = HashUtils.normalizeParameter(name, "name", name);
        if (normalized.length() == 0) {
            return "分组名称不能为空";
        }
        // Length counts UTF-16 chars, so "ab 12" (5) passes and nine letters fail.
        if (normalized.length() > 8) {
            return "分组名称不能超过8个字符";
        }
        if (!NAME_PATTERN.matches(normalized)) {
            return "分组名称仅支持中英文、数字和空格";
        }
        return null;
    }
}
